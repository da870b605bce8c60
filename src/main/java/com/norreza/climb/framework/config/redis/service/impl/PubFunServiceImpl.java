/*
 * Looks up network details of a client: its IP from a request, then a MAC address for an IP. The
 * example controller calls these in that order and feeds the first result into the second.
 */
package com.norreza.climb.framework.config.redis.service.impl;

import com.norreza.climb.framework.config.redis.service.IPubFunService;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class PubFunServiceImpl implements IPubFunService {

	private static final Logger logger = LoggerFactory.getLogger(PubFunServiceImpl.class);

	/**
	 * 本机网卡的地址取网卡的MAC，其他地址从ARP表(/proc/net/arp)中取，未知时返回null
	 */
	@Override
	public String getMACAddress(String ip) {
		try {
			// getByInetAddress returns an interface only when the IP is bound on this host;
			// otherwise the ARP table is consulted.
			NetworkInterface ni = NetworkInterface.getByInetAddress(InetAddress.getByName(ip));
			if (ni != null) {
				byte[] mac = ni.getHardwareAddress();
				if (mac == null || mac.length == 0)
					return null;
				StringBuilder sb = new StringBuilder();
				for (byte b : mac)
					sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
				return sb.toString();
			}
			for (String line : Files.readAllLines(Paths.get("/proc/net/arp"))) {
				String[] cols = line.trim().split("\\s+");
				// Splitting a row on whitespace puts the IP first and the hardware address fourth.
				// All-zero entries are skipped, and if the file cannot be read the error is logged
				// and null is returned.
				if (cols.length > 3 && cols[0].equals(ip) && !"00:00:00:00:00:00".equals(cols[3]))
					return cols[3].toLowerCase();
			}
		} catch (Exception e) {
			logger.error("获取MAC地址失败, ip:" + ip, e);
		}
		return null;
	}

	/**
	 * 经过代理时取X-Forwarded-For中的第一个地址
	 */
	@Override
	public String getRemoteAddress(HttpServletRequest request) {
		String ip = request.getHeader("X-Forwarded-For");
		if (StringUtils.isNotBlank(ip) && !"unknown".equalsIgnoreCase(ip))
			return ip.split(",")[0].trim();
		return request.getRemoteAddr();
	}
}
