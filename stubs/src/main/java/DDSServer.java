// Stand-in for the DDS quote server, which can't be had here: a small quote server on port 9001.
// A client opens a handle on a symbol with "open|<handle>|<symbol>|mode|both|" and drops it with
// "close|<handle>|". Standard input is the price feed, one quote a line, "<symbol>|<field>|<value>|...|":
// each is kept as that symbol's latest quote and sent as "<handle>|<quote>" to every open handle
// of that symbol; an open of a symbol that has a quote gets the latest at once.
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DDSServer extends Thread {
	private static final Map<String,String> latest=new HashMap<>();		// symbol -> latest quote
	private static final List<DDSServer> connections=new ArrayList<>();
	private final Socket socket;
	private final PrintWriter out;
	private final Map<String,String> handles=new HashMap<>();			// open handle -> symbol

	public DDSServer(Socket socket) throws IOException {
		this.socket=socket;
		out=new PrintWriter(socket.getOutputStream(), true);
		}

	private void send(String handle, String quote) {
		out.println(handle+"|"+quote);
		}

	public void run() {
		try (BufferedReader in=new BufferedReader(new InputStreamReader(socket.getInputStream()))) {
			String line;
			while ((line=in.readLine())!=null) {
				System.out.println("From client: "+line);
				String[] field=line.split("\\|");
				synchronized (connections) {
					if (field[0].equals("open") && field.length>2) {
						handles.put(field[1], field[2]);
						if (latest.containsKey(field[2])) {
							send(field[1], latest.get(field[2]));
							}
						}
					else if (field[0].equals("close") && field.length>1) {
						handles.remove(field[1]);
						}
					}
				}
			}
		catch (IOException e) {
			System.out.println("Connection error: "+e);
			}
		synchronized (connections) {
			connections.remove(this);
			}
		}

	public static void main(String[] args) throws IOException {
		ServerSocket server=new ServerSocket(9001);
		new Thread(() -> {
			try (BufferedReader feed=new BufferedReader(new InputStreamReader(System.in))) {
				String quote;
				while ((quote=feed.readLine())!=null) {
					String symbol=quote.split("\\|")[0];
					synchronized (connections) {
						latest.put(symbol, quote);
						for (DDSServer connection : connections) {
							for (Map.Entry<String,String> handle : connection.handles.entrySet()) {
								if (handle.getValue().equals(symbol)) {
									connection.send(handle.getKey(), quote);
									}
								}
							}
						}
					}
				}
			catch (IOException e) {
				System.out.println("Feed error: "+e);
				}
			}).start();
		while (true) {
			DDSServer connection=new DDSServer(server.accept());
			synchronized (connections) {
				connections.add(connection);
				}
			connection.start();
			}
		}
}
