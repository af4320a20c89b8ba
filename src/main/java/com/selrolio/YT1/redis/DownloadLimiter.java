/*
 * Rejects repeated requests by storing each request hash in Redis with a 30-second expiry, so a
 * hash is accepted only when no unexpired key for it exists.
 */
package com.selrolio.YT1.redis;

import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class DownloadLimiter {

    private static final long DUPLICATE_REQUEST_INTERVAL_MS = TimeUnit.SECONDS.toMillis(30);

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    // Allows the request unless the same hash was already stored within the interval
    public boolean tryDownload(String requestHash) {
        long now = System.currentTimeMillis();
        // Set-if-absent with an expiry is a single atomic Redis command, so two concurrent
        // identical requests cannot both store the key.
        Boolean isSet = stringRedisTemplate.opsForValue().setIfAbsent(requestHash, String.valueOf(now),
                DUPLICATE_REQUEST_INTERVAL_MS, TimeUnit.MILLISECONDS);

        // Only an explicit false (the key still exists) rejects, and a null result is allowed
        // through. Example: a hash stored at 0 ms is refused at 10000 ms and accepted again at
        // 31000 ms.
        return !Boolean.FALSE.equals(isSet);
    }
}
