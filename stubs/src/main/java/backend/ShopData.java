// Stand-in for the shop server's data and its XML jobs (the part behind POST /dns).
package backend;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The shop's data, read from shop.properties, and every change made to it (kept in memory only).
 * answer() takes a request body and gives the reply XML.
 */
class ShopData {

	/** One list entry: id|name|img|item_style_id, then tag=value fields of its family. */
	static class Entry {
		String id, name, img, style;
		Map<String, String> extra = new LinkedHashMap<>();
	}

	static class Address {
		String id, person, area, address, post, tel, mail;
		boolean isDefault;
	}

	static class Account {
		String password;
		boolean locked;
		int commentCount, askCount;
		/** order number -> state */
		Map<String, String> orders = new LinkedHashMap<>();
		List<Address> addresses = new ArrayList<>();
	}

	private final Properties props = new Properties();
	/** pid -> entries in order; pid "0" is the menu. */
	private final Map<String, List<Entry>> lists = new HashMap<>();
	private final Map<String, Account> accounts = new HashMap<>();
	private int lastAddressId = 0;

	ShopData(Path file) throws IOException {
		try (Reader r = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
			props.load(r);
		}
		// item.<pid>.<n> and account.<tel>.order.<n> / .address.<n> are taken in the order of n
		Map<String, TreeMap<Integer, String>> items = new HashMap<>();
		Map<String, TreeMap<Integer, String>> orders = new HashMap<>();
		Map<String, TreeMap<Integer, String>> addresses = new HashMap<>();
		for (String key : props.stringPropertyNames()) {
			String[] k = key.split("\\.");
			if (k[0].equals("item") && k.length == 3) {
				items.computeIfAbsent(k[1], x -> new TreeMap<>()).put(Integer.parseInt(k[2]), props.getProperty(key));
			} else if (k[0].equals("account") && k.length == 3 && k[2].equals("password")) {
				Account a = new Account();
				a.password = props.getProperty(key);
				a.locked = "yes".equals(props.getProperty("account." + k[1] + ".locked"));
				a.commentCount = Integer.parseInt(props.getProperty("account." + k[1] + ".comment_count", "0"));
				a.askCount = Integer.parseInt(props.getProperty("account." + k[1] + ".ask_count", "0"));
				accounts.put(k[1], a);
			} else if (k[0].equals("account") && k.length == 4 && k[2].equals("order")) {
				orders.computeIfAbsent(k[1], x -> new TreeMap<>()).put(Integer.parseInt(k[3]), props.getProperty(key));
			} else if (k[0].equals("account") && k.length == 4 && k[2].equals("address")) {
				addresses.computeIfAbsent(k[1], x -> new TreeMap<>()).put(Integer.parseInt(k[3]), props.getProperty(key));
			}
		}
		for (Map.Entry<String, TreeMap<Integer, String>> e : items.entrySet()) {
			List<Entry> list = new ArrayList<>();
			for (String line : e.getValue().values()) {
				String[] f = line.split("\\|", -1);
				Entry en = new Entry();
				en.id = f[0];
				en.name = f[1];
				en.img = f[2];
				en.style = f[3];
				for (int i = 4; i < f.length; i++) {
					int eq = f[i].indexOf('=');
					en.extra.put(f[i].substring(0, eq), f[i].substring(eq + 1));
				}
				list.add(en);
			}
			lists.put(e.getKey(), list);
		}
		for (Map.Entry<String, TreeMap<Integer, String>> e : orders.entrySet()) {
			for (String line : e.getValue().values()) {
				String[] f = line.split("\\|", -1);
				accounts.get(e.getKey()).orders.put(f[0], f[1]);
			}
		}
		for (Map.Entry<String, TreeMap<Integer, String>> e : addresses.entrySet()) {
			for (String line : e.getValue().values()) {
				String[] f = line.split("\\|", -1);
				Address ad = new Address();
				ad.id = f[0];
				ad.person = f[1];
				ad.area = f[2];
				ad.address = f[3];
				ad.post = f[4];
				ad.tel = f[5];
				ad.mail = f[6];
				ad.isDefault = f[7].equals("yes");
				accounts.get(e.getKey()).addresses.add(ad);
				lastAddressId = Math.max(lastAddressId, Integer.parseInt(ad.id));
			}
		}
	}

	/**
	 * The account a message-server UID names, or null: the client logs in as its tel followed by the
	 * app's infoId and appId (with an empty Pwd), so the UID starts with the account's tel.
	 */
	synchronized String accountOf(String uid) {
		for (String tel : accounts.keySet()) {
			if (uid != null && uid.startsWith(tel)) {
				return tel;
			}
		}
		return null;
	}

	/** The reply to one POST /dns body. */
	synchronized String answer(String body) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><dns>");
		String mode = field(body, "mode");
		switch (mode) {
		case "business_1.1":
		case "business_1.1_1004":
		case "business_4.8":
			list(body, sb);
			break;
		case "2.4":
			login(body, sb);
			break;
		case "business_2.3":
			myCenter(body, sb);
			break;
		case "business_2.6":
			cancelOrder(body, sb);
			break;
		case "business_2.9":
			address(body, sb);
			break;
		case "business_3.6":
			tag(sb, "imgurl", props.getProperty("company.imgurl"));
			tag(sb, "descr", props.getProperty("company.descr"));
			break;
		case "business_2.7":
			for (String t : new String[] { "name", "logo", "web", "wap", "mail", "tel", "fax", "address", "longitude", "latitude" }) {
				tag(sb, t, props.getProperty("company." + t));
			}
			break;
		default:
			break;
		}
		return sb.append("</dns>").toString();
	}

	/** A page of the entries under pid; pid "0" gives the whole menu. */
	private void list(String body, StringBuilder sb) {
		String pid = field(body, "pid");
		int page = number(field(body, "page_num"), 1);
		int count = number(field(body, "count"), 10);
		List<Entry> all = lists.getOrDefault(pid, new ArrayList<>());
		String style = field(body, "style_id");
		if (pid.equals("0")) {
			style = props.getProperty("menu.style_id");
		} else {
			for (List<Entry> l : lists.values()) {
				for (Entry e : l) {
					if (e.id.equals(pid)) {
						style = e.style;
					}
				}
			}
		}
		int from = pid.equals("0") ? 0 : Math.min((page - 1) * count, all.size());
		int to = pid.equals("0") ? all.size() : Math.min(from + count, all.size());
		tag(sb, "pid", pid);
		tag(sb, "style_id", style);
		tag(sb, "page_num", String.valueOf(page));
		tag(sb, "page_flag", to < all.size() ? "1" : "0");
		if (pid.equals("0")) {
			tag(sb, "latitude", props.getProperty("menu.latitude"));
			tag(sb, "longitude", props.getProperty("menu.longitude"));
		}
		for (Entry e : all.subList(from, to)) {
			sb.append("<item>");
			tag(sb, "id", e.id);
			tag(sb, "name", e.name);
			tag(sb, "img", e.img);
			tag(sb, "item_style_id", e.style);
			for (Map.Entry<String, String> x : e.extra.entrySet()) {
				tag(sb, x.getKey(), x.getValue());
			}
			sb.append("</item>");
		}
	}

	private void login(String body, StringBuilder sb) {
		Account a = accounts.get(field(body, "tel"));
		if (a == null) {
			tag(sb, "result", "1");
			tag(sb, "msg", "账号不存在");
		} else if (a.locked) {
			tag(sb, "result", "3");
			tag(sb, "msg", "账号已被锁定");
		} else if (!a.password.equals(field(body, "password"))) {
			tag(sb, "result", "false");
			tag(sb, "msg", "密码错误");
		} else {
			tag(sb, "result", "true");
			tag(sb, "msg", "登录成功");
		}
	}

	private void myCenter(String body, StringBuilder sb) {
		Account a = accounts.get(field(body, "user_id"));
		tag(sb, "order_count", String.valueOf(a == null ? 0 : a.orders.size()));
		tag(sb, "comment_count", String.valueOf(a == null ? 0 : a.commentCount));
		tag(sb, "ask_count", String.valueOf(a == null ? 0 : a.askCount));
		tag(sb, "url", props.getProperty("member.url"));
	}

	private void cancelOrder(String body, StringBuilder sb) {
		Account a = accounts.get(field(body, "user_id"));
		String num = field(body, "order_num");
		boolean found = a != null && a.orders.containsKey(num);
		if (found) {
			a.orders.put(num, field(body, "order_state"));
		}
		tag(sb, "result", String.valueOf(found));
	}

	private void address(String body, StringBuilder sb) {
		Account a = accounts.get(field(body, "user_id"));
		String op = field(body, "operation");
		Address ad = null;
		if (a != null && op.equals("add")) {
			ad = new Address();
			ad.id = String.valueOf(++lastAddressId);
			a.addresses.add(ad);
		} else if (a != null && op.equals("mod")) {
			for (Address x : a.addresses) {
				if (x.id.equals(field(body, "address_id"))) {
					ad = x;
				}
			}
		}
		if (ad == null) {
			tag(sb, "result", "false");
			return;
		}
		ad.person = field(body, "person");
		ad.area = field(body, "area");
		ad.address = field(body, "address");
		ad.post = field(body, "post");
		ad.tel = field(body, "tel");
		ad.mail = field(body, "mail");
		// the client sends "0" when the user ticked "default"
		ad.isDefault = field(body, "is_default").equals("0");
		if (ad.isDefault) {
			for (Address x : a.addresses) {
				x.isDefault = x == ad;
			}
		}
		tag(sb, "result", "true");
		tag(sb, "address_id", ad.id);
	}

	/** The text of the first <name>...</name> in the body, unescaped; "" when absent. */
	static String field(String body, String name) {
		Matcher m = Pattern.compile("<" + name + "(?:\\s[^>]*)?>(.*?)</" + name + ">", Pattern.DOTALL).matcher(body);
		if (!m.find()) {
			return "";
		}
		return m.group(1).trim().replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&apos;", "'").replace("&amp;", "&");
	}

	private static int number(String s, int otherwise) {
		try {
			int n = Integer.parseInt(s);
			return n > 0 ? n : otherwise;
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	private static void tag(StringBuilder sb, String name, String text) {
		sb.append('<').append(name).append('>');
		if (text != null) {
			for (char c : text.toCharArray()) {
				switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
				}
			}
		}
		sb.append("</").append(name).append('>');
	}
}
