package com.talnolio.ls.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class IpUtil {

  /**
   * Whether ip lies in the CIDR range, e.g. "192.168.1.0/24"; a range without "/" is one address.
   * Addresses of different families, or unparsable ones, are out of range.
   */
  public static boolean isIpInRange(String ip, String cidr) {
    String[] parts = cidr.trim().split("/");
    try {
      byte[] address = InetAddress.getByName(ip).getAddress();
      byte[] network = InetAddress.getByName(parts[0]).getAddress();
      if (address.length != network.length) {
        return false;
      }
      int bits = parts.length > 1 ? Integer.parseInt(parts[1]) : address.length * 8;
      for (int i = 0; i < bits; i++) {
        int mask = 0x80 >> (i % 8);
        if ((address[i / 8] & mask) != (network[i / 8] & mask)) {
          return false;
        }
      }
      return true;
    } catch (UnknownHostException | RuntimeException e) {
      return false;
    }
  }
}
