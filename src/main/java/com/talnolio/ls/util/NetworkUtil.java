/*
 * Helpers for this machine's network identity and its own URL. MAC addresses appear in two text
 * forms: the signed-byte list produced by Arrays.toString, which getMACAddress returns and
 * hasMACAddress compares against, and the colon-separated hex from macAddressToString.
 * convertArrayToStringIntoNormalMacIfPossible turns the first form into the second.
 * collectMacAddresses walks all interfaces and subinterfaces for raw 6-byte addresses, getMyUrl
 * rebuilds this server's URL from the current HTTP request, and isLocalhost decides whether a host
 * name resolves to a local address.
 */
package com.talnolio.ls.util;

import controllers.routes;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.mvc.Http;

public class NetworkUtil {

  private static final Logger log = LoggerFactory.getLogger(NetworkUtil.class);

  /**
   * Matches exactly six comma-separated integers of one to three digits inside square brackets,
   * each optionally negative and with any whitespace around it, such as [0, 27, 33, -1, 10, 5].
   */
  private static final Pattern REGEX_MAC_ADDRESS_CONVERTED_BY_ARRAYS_TO_STR = Pattern.compile("^\\[\\s*([-]?\\d{1,3})\\s*,\\s*([-]?\\d{1,3})\\s*,\\s*([-]?\\d{1,3})\\s*,\\s*([-]?\\d{1,3})\\s*,\\s*([-]?\\d{1,3})\\s*,\\s*([-]?\\d{1,3})\\s*\\]$");

  /**
   * Returns the first interface in enumeration order that has a non-empty hardware address, in
   * Arrays.toString form; returns null when none has one or when any lookup throws.
   */
  public static String getMACAddress() {
    try {
      Enumeration<NetworkInterface> networks = NetworkInterface.getNetworkInterfaces();

      while (networks.hasMoreElements()) {
        NetworkInterface network = networks.nextElement();
        byte[] bytes = network.getHardwareAddress();

        if (bytes != null && bytes.length > 0) {
          return Arrays.toString(bytes);
        }
      }

      return null;
    } catch (Exception e) {
      return null;
    }
  }

  public static String macAddressToString(byte[] macAddress) {
    StringBuilder result = new StringBuilder(20);

    if (macAddress == null) {
      result.append("null");
    } else {
      for (int i = 0; i < macAddress.length; i++) {
        if (result.length() > 0) {
          result.append(':');
        }
        // Masking with 0xFF turns the signed byte into 0 to 255 before formatting: -1 becomes ff,
        // and 10 becomes a, padded to 0a. So [0, 27, 33, -1, 10, 5] gives 00:1b:21:ff:0a:05, a
        // null array gives the text null, and an empty array gives an empty string.
        String hex = Integer.toHexString(macAddress[i] & 0xFF);
        if (hex.length() < 2) {
          result.append('0');
        }
        result.append(hex);
      }
    }

    return result.toString();
  }

  /*
   * Converts a mac address formatted by Arrays.toString(byte[]) into the form
   * produced by macAddressToString. Anything else is returned unchanged.
   */
  public static String convertArrayToStringIntoNormalMacIfPossible(String arrayToStringMac) {
    if (arrayToStringMac == null) {
      return null;
    }

    Matcher matcher = REGEX_MAC_ADDRESS_CONVERTED_BY_ARRAYS_TO_STR.matcher(arrayToStringMac.trim());

    if (matcher.matches()) {
      try {
        byte[] result = new byte[6];
        for (int i = 0; i < 6; i++) {
          // The cast keeps the low eight bits, so a value the regex allows above 127, such as 255,
          // wraps to the same byte as -1.
          result[i] = (byte)Integer.parseInt(matcher.group(i + 1));
        }
        return NetworkUtil.macAddressToString(result);
      } catch (Exception ex) {
        return arrayToStringMac;
      }
    } else {
      return arrayToStringMac;
    }
  }

  /*
   * The locally administered flag is the second least significant bit of the first octet.
   */
  public static boolean isMacAddressLocallyAdministered(byte[] macAddress) {
    if (macAddress == null) {
      throw new NullPointerException("Mac address is null");
    }

    if (macAddress.length != 6) {
      throw new IllegalArgumentException("Argument is not a mac address");
    }

    // For example, a first octet of 0x02 or 0xfe gives true, and 0x00 or 0x01 gives false.
    return (macAddress[0] & 2) != 0;
  }

  public static List<byte[]> collectMacAddresses(boolean ignoreVirtual) {
    List<byte[]> result = new ArrayList<byte[]>();

    // Depth-first walk over the interfaces and their subinterfaces
    Stack<Enumeration<NetworkInterface>> deviceStack = new Stack<Enumeration<NetworkInterface>>();

    try {
      Enumeration<NetworkInterface> foundInterfaces = NetworkInterface.getNetworkInterfaces();

      if (foundInterfaces == null) {
        log.warn("There is not any detected network interface on the machine");
        return result;
      } else {
        deviceStack.push(NetworkInterface.getNetworkInterfaces());
      }
    } catch (Exception ex) {
      log.error("Can't get network interfaces", ex);
      return result;
    }

    // Each stack entry is an enumeration still being read, and a finished one is popped. Each
    // interface's subinterfaces are pushed right after it is read, so they are visited before its
    // remaining siblings.
    while (!deviceStack.isEmpty()) {
      if (deviceStack.peek().hasMoreElements()) {
        NetworkInterface in = deviceStack.peek().nextElement();

        // Skipping a virtual interface with continue also skips pushing its subinterfaces.
        if (in.isVirtual() && ignoreVirtual) {
          continue;
        }

        try {
          byte[] deviceMacAddress = in.getHardwareAddress();
          if (deviceMacAddress != null) {
            // only 6-byte mac addresses are accepted
            if (deviceMacAddress.length == 6) {
              result.add(deviceMacAddress);
            }
          }
        } catch (Exception ex) {
          log.error("Can't get hardware addresses for a network interface", ex);
        }

        try {
          Enumeration<NetworkInterface> foundSubInterfaces = in.getSubInterfaces();
          if (foundSubInterfaces != null) {
            deviceStack.push(foundSubInterfaces);
          }
        } catch (Exception ex) {
          log.error("Can't get subinterfaces", ex);
        }
      } else {
        deviceStack.pop();
      }
    }

    return result;
  }


  public static boolean hasMACAddress(String address) {
    try {
      Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();

      while (networkInterfaces.hasMoreElements()) {
        NetworkInterface networkInterface = networkInterfaces.nextElement();
        byte[] bytes = networkInterface.getHardwareAddress();

        if (bytes != null && bytes.length > 0) {
          // Compares against the Arrays.toString form, so an address given in colon-hex form never
          // matches.
          if (Arrays.toString(bytes).equals(address)) {
            return true;
          }
        }
      }

      return false;
    } catch (Exception e) {
      return false;
    }
  }

    public static String getMyUrl() {
        // Needs a current Http.Context, so it works only while a request is being handled; host
        // and scheme come from that request.
        String URL = routes.Dashboard.index().absoluteURL(Http.Context.current().request());

        // Check whether we have https mode via proxy
        String[] forwarded = Http.Context.current().request().headers().get("X-Forwarded-Proto");
        if ((forwarded != null) && "https".equals(forwarded[0])) {
            URL = StringUtils.replaceOnce(URL, "http:", "https:");
        }

        // strip the ending slash from the url
        String strippedUrl = StringUtils.stripEnd(URL, "/");
        log.debug("I detected my own url. I think it is: " + strippedUrl);

        return strippedUrl;
    }

    /**
     * Checks whether the given host name or address refers to this machine.
     * @param address  host name or address to check.
     */
    public static boolean isLocalhost(String address) {
        try {
            return isThisMyIpAddress(InetAddress.getByName(address));
        } catch (UnknownHostException e) {
            log.info("UnknownHostException :", e);
            return false;
        }
    }

    /**
     * Wildcard and loopback addresses count as local; any other address is local only if some
     * interface carries it, and a socket error counts as not local.
     */
    private static boolean isThisMyIpAddress(InetAddress addr) {
        // Check if the address is a valid special local or loop back
        if (addr.isAnyLocalAddress() || addr.isLoopbackAddress())
            return true;

        // Check if the address is defined on any interface
        try {
            return NetworkInterface.getByInetAddress(addr) != null;
        } catch (SocketException e) {
            return false;
        }
    }
}
