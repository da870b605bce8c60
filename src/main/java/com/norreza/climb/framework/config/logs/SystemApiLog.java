/*
 * Runtime-retained marker that the logging aspect's controller pointcut matches on, with an
 * optional description that reflection reads back into each log record.
 */
package com.norreza.climb.framework.config.logs;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 
 * restful层日志注解
 */
@Target({ ElementType.PARAMETER, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SystemApiLog {
    String description() default "";
}
