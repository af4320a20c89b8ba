package com.selrolio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cloud.client.discovery.DiscoveryClient;

import com.selrolio.YT1.redis.DownloadLimiter;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class YT1ServiceApplicationTests {

	@Autowired
	private DiscoveryClient discoveryClient;

	@Autowired
	private DownloadLimiter downloadLimiter;

	@Test
	void registersWithZookeeper() {
		assertTrue(discoveryClient.getServices().contains("yt1-service"));
	}

	@Test
	void refusesRepeatedDownload() {
		String hash = UUID.randomUUID().toString();
		assertTrue(downloadLimiter.tryDownload(hash));
		assertFalse(downloadLimiter.tryDownload(hash));
	}
}
