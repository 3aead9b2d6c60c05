package com.renriza.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Marks a field for the code scanner; no effect at run time. */
@Target(ElementType.FIELD)
public @interface FortifyNotPassword {
}
