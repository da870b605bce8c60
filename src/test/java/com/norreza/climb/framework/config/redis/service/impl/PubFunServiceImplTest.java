/*
 * Exercises the client-address and hardware-address helpers of PubFunServiceImpl directly, with no
 * Spring context. The first test feeds mock requests. The second reads the host's real network
 * interfaces to build the expected answer, so its result depends on the machine it runs on.
 */
package com.norreza.climb.framework.config.redis.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class PubFunServiceImplTest {
	private final PubFunServiceImpl service = new PubFunServiceImpl();

	@Test
	void remoteAddressPrefersFirstForwardedAddress() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setRemoteAddr("127.0.0.9");
		assertEquals("127.0.0.9", service.getRemoteAddress(request));
		// An X-Forwarded-For value of unknown is ignored and the socket address is used instead.
		request.addHeader("X-Forwarded-For", "unknown");
		assertEquals("127.0.0.9", service.getRemoteAddress(request));
		MockHttpServletRequest proxied = new MockHttpServletRequest();
		// With a comma-separated chain only the first entry is returned, even though no remote
		// address was set on this request.
		proxied.addHeader("X-Forwarded-For", "203.0.113.7, 127.0.0.5");
		assertEquals("203.0.113.7", service.getRemoteAddress(proxied));
	}

	@Test
	void macAddressOfOwnInterfaceAndUnknownAddress() throws Exception {
		String expected = null, ip = null;
		// Keeps the last interface that has a six-byte hardware address and at least one IP
		// address, pairing its first address with the MAC written as lowercase, two-digit,
		// colon-separated hex.
		for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			byte[] mac = ni.getHardwareAddress();
			if (mac == null || mac.length != 6 || !ni.getInetAddresses().hasMoreElements())
				continue;
			ip = ni.getInetAddresses().nextElement().getHostAddress();
			expected = String.format("%02x:%02x:%02x:%02x:%02x:%02x", mac[0], mac[1], mac[2], mac[3], mac[4], mac[5]);
		}
		// Skips rather than fails on hosts where no interface qualifies.
		assumeTrue(ip != null, "no interface with a hardware address");
		assertEquals(expected, service.getMACAddress(ip));
		// An address that belongs to no local interface yields null.
		assertNull(service.getMACAddress(InetAddress.getByName("198.51.100.250").getHostAddress()));
	}
}
