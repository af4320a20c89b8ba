/*
 * Boots the whole service on a random port and checks three behaviours end to end: it is listed in
 * service discovery as yt1-service, the download limiter grants a hash once and refuses it
 * afterwards, and each /app route is answered on the matching /topic destination.
 */
package com.selrolio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;
import java.util.concurrent.*;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.messaging.converter.StringMessageConverter;
import org.springframework.messaging.simp.stomp.*;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.messaging.WebSocketStompClient;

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
		// A random UUID gives a hash no earlier run has used, so the first call must succeed and
		// the second must be refused.
		String hash = UUID.randomUUID().toString();
		assertTrue(downloadLimiter.tryDownload(hash));
		assertFalse(downloadLimiter.tryDownload(hash));
	}

	@Test
	void relaysEachRouteToItsTopic(@LocalServerPort int port) throws Exception {
		BlockingQueue<Boolean> onOwnTopic = new LinkedBlockingQueue<>();
		StompSessionHandlerAdapter handler = new StompSessionHandlerAdapter() {
			@Override
			public void handleFrame(StompHeaders headers, Object payload) {
				// One adapter serves both the session and all three subscriptions; with the String
				// converter the body is the route name, so sending convert must arrive on
				// /topic/convert.
				onOwnTopic.add(headers.getDestination().equals("/topic/" + payload));
			}
		};
		WebSocketStompClient client = new WebSocketStompClient(new StandardWebSocketClient());
		client.setMessageConverter(new StringMessageConverter());
		StompSession session = client.connectAsync("ws://localhost:" + port + "/ws", handler).get(5, TimeUnit.SECONDS);
		String[] routes = { "send", "convert", "embedUrl" };
		for (String route : routes) {
			session.subscribe("/topic/" + route, handler);
		}
		// Subscriptions are sent without receipts, so the pause gives the broker time to register
		// them before the first send.
		Thread.sleep(500);
		for (String route : routes) {
			session.send("/app/" + route, route);
			// poll returns null after five seconds, which fails this assertion just as a frame on
			// the wrong topic does.
			assertEquals(true, onOwnTopic.poll(5, TimeUnit.SECONDS));
		}
	}
}
