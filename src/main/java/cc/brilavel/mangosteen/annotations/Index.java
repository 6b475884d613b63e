/*
 * Field-only marker annotation, kept at runtime so reflection can detect it; it declares no
 * elements.
 */
package cc.brilavel.mangosteen.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Index { }
