package com.google.inject.internal.cglib.transform;

import com.google.inject.internal.asm.$ClassVisitor;
import com.google.inject.internal.cglib.core.$Constants;

/**
 * Base for class visitors that can be chained; the no-argument form uses the cglib default ASM API
 * level.
 */
public abstract class $ClassTransformer extends $ClassVisitor {
    public $ClassTransformer() {
        super($Constants.ASM_API);
    }

    public $ClassTransformer(int n) {
        super(n);
    }

    /**
     * Sets the visitor that receives this transformer's output.
     */
    public abstract void setTarget(com.google.inject.internal.asm.$ClassVisitor visitor);
}
