/*
 * Echoes STOMP messages back unchanged: each handler returns its payload, and Spring sends that
 * return value on to subscribers, to the named topic where @SendTo gives one.
 */
package com.selrolio.YT1.controller.v1;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.messaging.handler.annotation.MessageMapping;
import org.springframework.messaging.handler.annotation.SendTo;
import org.springframework.stereotype.Controller;

@Controller
public class MessageController {
    private static final Logger log = LoggerFactory.getLogger(MessageController.class);

    @MessageMapping("/send")
    String sendMessage(String message) {
        return message;
    }

    @MessageMapping("/convert")
    @SendTo("/topic/convert")
    public String sendMessageConvert(String message) {
        return message;
    }

    @MessageMapping("/embedUrl")
    @SendTo("/topic/embedUrl")
    public String sendMessageEmbedUrl(String message) {
        return message;
    }
}
