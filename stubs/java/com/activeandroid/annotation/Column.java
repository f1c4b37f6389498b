// Stand-in for ActiveAndroid's @Column (library not served): marks a Model field stored in a column.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String name() default "";

    /** For a Model reference: CASCADE deletes this row when the referenced row is deleted. */
    ForeignKeyAction onDelete() default ForeignKeyAction.NO_ACTION;

    enum ForeignKeyAction { NO_ACTION, CASCADE }
}
