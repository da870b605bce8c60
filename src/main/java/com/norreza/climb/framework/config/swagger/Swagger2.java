/*
 * Builds the springfox Swagger 2 documentation bean and adds two optional string headers, userid
 * then usertoken, to every documented operation. The swagger.enable property sets the scan scope:
 * only the exact text "true" documents handlers under com.norreza, and any other value selects a
 * different package path. The swagger.contact property supplies the contact shown in the API info.
 */
package com.norreza.climb.framework.config.swagger;

import com.google.common.collect.Lists;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.builders.ApiInfoBuilder;
import springfox.documentation.builders.ParameterBuilder;
import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.schema.ModelRef;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.service.Parameter;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@Configuration
@EnableSwagger2
public class Swagger2 {
	/**
	 * Compared as exact text, so values such as "TRUE" or " true" do not enable scanning; both
	 * placeholders must resolve, or bean creation fails at startup.
	 */
	@Value("${swagger.enable}")
	private String enable;
	@Value("${swagger.contact}")
	private String contact;

	@Bean
	public Docket createRestApi() {
		// Both header parameters are marked not required, so documented requests may leave them
		// out.
		ParameterBuilder parameterAuthorization = new ParameterBuilder();
		parameterAuthorization.name("usertoken").description("登录授权认证token,").modelRef(new ModelRef("string"))
				.parameterType("header").required(false);
		Parameter parameter1 = parameterAuthorization.build();
		ParameterBuilder parameterClientUserId = new ParameterBuilder();
		parameterClientUserId.name("userid").description("用户id").modelRef(new ModelRef("string"))
				.parameterType("header").required(false);
		Parameter parameter2 = parameterClientUserId.build();

		if (StringUtils.equals(enable, "true")) {
			// Only handlers under the com.norreza package are scanned.
			return new Docket(DocumentationType.SWAGGER_2).apiInfo(apiInfo()).select()
					.apis(RequestHandlerSelectors.basePackage("com.norreza")).paths(PathSelectors.any()).build()
					.globalOperationParameters(Lists.newArrayList(parameter2, parameter1));
		} else {
			// 未启用时指向不存在的包，不暴露任何接口
			return new Docket(DocumentationType.SWAGGER_2).apiInfo(apiInfo()).select()
					.apis(RequestHandlerSelectors.basePackage("com.norreza.0fd31e63f4734a2096a9551c700d41f5"))
					.paths(PathSelectors.any()).build()
					.globalOperationParameters(Lists.newArrayList(parameter2, parameter1));
		}
	}

	/**
	 * Both branches use this, so the title, version and contact stay the same whether or not
	 * handlers are documented.
	 */
	private ApiInfo apiInfo() {
		return new ApiInfoBuilder().title("RESTful APIs").description("API列表").termsOfServiceUrl("")
				.contact(contact).version("1.0")
				.build();
	}
}
