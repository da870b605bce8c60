/*
 * Boot entry point for the example. scanBasePackages widens component scanning to the parent
 * package tree so framework beans load, and MapperScan registers the package that holds
 * DemoMapper.
 */
package com.norreza.climb.example;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 示例服务：加载climb框架的各组件(异常处理、日志切面、Swagger、Redis服务)
 */
@SpringBootApplication(scanBasePackages = "com.norreza")
@MapperScan("com.norreza.climb.example")
public class ExampleApplication {
	public static void main(String[] args) {
		SpringApplication.run(ExampleApplication.class, args);
	}
}
