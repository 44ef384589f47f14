// Stand-in for ButterKnife 7's @Bind annotation (7.x is kept off the class path; 8.0.1 serves the rest):
// a marker only. The fields it marks are filled by the checked-in $$ViewBinder classes.
package butterknife;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.RetentionPolicy.CLASS;

@Retention(CLASS)
@Target(FIELD)
public @interface Bind {
    /** View ID(s) to which the field will be bound. */
    int[] value();
}
