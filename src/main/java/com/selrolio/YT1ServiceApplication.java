/*
 * Starts the Spring Boot application and turns on discovery-client registration for this service.
 */
package com.selrolio;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;

@SpringBootApplication
@EnableDiscoveryClient
public class YT1ServiceApplication {
	/**
	 * Command-line arguments are passed through so Spring can read them as configuration
	 * properties.
	 */
	public static void main(String[] args) {
		SpringApplication.run(YT1ServiceApplication.class, args);
	}
}
