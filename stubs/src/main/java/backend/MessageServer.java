// Stand-in for the shop's instant-message server (TCP, Name:Value packets ended by "\r\n.\r\n").
package backend;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Answers Login packets and passes messages on to logged-in users.
 */
class MessageServer {

	private static final String END = "\r\n.\r\n";

	private final ShopData data;
	private final ServerSocket server;
	private final Thread acceptThread;
	/** every open connection */
	private final Set<Socket> clients = new HashSet<>();
	/** logged-in user -> its connection */
	private final Map<String, Socket> users = new HashMap<>();

	MessageServer(ShopData data, int port) throws IOException {
		this.data = data;
		server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress("127.0.0.1", port));
		acceptThread = new Thread(this::acceptLoop, "im-accept");
		acceptThread.setDaemon(true);
		acceptThread.start();
	}

	private void acceptLoop() {
		while (!server.isClosed()) {
			try {
				Socket s = server.accept();
				synchronized (this) {
					if (server.isClosed()) {
						s.close();
						return;
					}
					clients.add(s);
				}
				Thread t = new Thread(() -> readLoop(s), "im-client");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				// closed by close()
			}
		}
	}

	private void readLoop(Socket s) {
		StringBuilder buf = new StringBuilder();
		char[] cs = new char[1024];
		try {
			Reader in = new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8);
			int n;
			while ((n = in.read(cs)) > 0) {
				buf.append(cs, 0, n);
				int end;
				while ((end = buf.indexOf(END)) >= 0) {
					packet(s, buf.substring(0, end));
					buf.delete(0, end + END.length());
				}
			}
		} catch (IOException e) {
			// the connection broke: drop it below
		}
		drop(s);
	}

	/** One packet's field lines (without the end mark). Only Login is answered. */
	private void packet(Socket s, String text) throws IOException {
		Map<String, String> f = new HashMap<>();
		for (String line : text.split("\r\n")) {
			int colon = line.indexOf(':');
			if (colon > 0) {
				f.put(line.substring(0, colon), line.substring(colon + 1));
			}
		}
		if ("Login".equals(f.get("Cmd"))) {
			String tel = data.accountOf(f.get("UID"));
			boolean ok = tel != null;
			if (ok) {
				synchronized (this) {
					users.put(tel, s);
				}
			}
			write(s, "Cmd:Login\r\nErr:" + (ok ? "0" : "1") + END);
		}
	}

	/**
	 * Sends a Message packet (or a Picture packet when img is given) to the logged-in user to.
	 * @return false when that user has no open connection
	 */
	boolean send(String to, String text, String img) {
		Socket s;
		synchronized (this) {
			s = users.get(to);
		}
		if (s == null) {
			return false;
		}
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		String cnt = Base64.getEncoder().encodeToString((text + "###" + time).getBytes(StandardCharsets.UTF_8));
		StringBuilder p = new StringBuilder();
		p.append("Cmd:").append(img == null || img.isEmpty() ? "Message" : "Picture").append("\r\n");
		p.append("Type:M\r\n");
		p.append("UID:").append(to).append("\r\n");
		p.append("Cnt:").append(cnt);
		if (img != null && !img.isEmpty()) {
			// a field line is Name:Value, so the address goes without the colon after "http"
			p.append("\r\nUrl:").append(img.startsWith("http:") ? "http" + img.substring(5) : img);
		}
		p.append(END);
		try {
			write(s, p.toString());
			return true;
		} catch (IOException e) {
			drop(s);
			return false;
		}
	}

	private static void write(Socket s, String packet) throws IOException {
		synchronized (s) {
			OutputStream out = s.getOutputStream();
			out.write(packet.getBytes(StandardCharsets.UTF_8));
			out.flush();
		}
	}

	private synchronized void drop(Socket s) {
		clients.remove(s);
		users.values().removeIf(x -> x == s);
		try {
			s.close();
		} catch (IOException e) {
			// already closed
		}
	}

	/** Closes the listening socket and every connection; the port is free when it returns. */
	void close() {
		try {
			server.close();
			// the socket is released only once the accept thread has left accept()
			acceptThread.join(2000);
		} catch (IOException | InterruptedException e) {
			// already closed
		}
		closeClients();
	}

	private synchronized void closeClients() {
		for (Socket s : clients) {
			try {
				s.close();
			} catch (IOException e) {
				// already closed
			}
		}
		clients.clear();
		users.clear();
	}
}
