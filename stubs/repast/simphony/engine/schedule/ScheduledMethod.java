// Stands in for Repast Simphony: marks a method that the schedule runs from start every interval.
package repast.simphony.engine.schedule;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ScheduledMethod {

	double start();

	double interval();

	long pick();

	double priority();
}
