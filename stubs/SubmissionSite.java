// Stand-in for the abstract-submission web application that AppTestType drives, not the real site:
// login, submissions list, update form, preview and confirm, held in memory, on 127.0.0.1:PORT.
// Start: java stubs/SubmissionSite.java PORT
import com.sun.net.httpserver.*;
import java.net.*;
import java.util.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public class SubmissionSite {
	
	static Map<String, String> users=Map.of("user@demo.example", "<PASSWORD>", "admin@demo.example", "<PASSWORD>");
	static String file="", pendingFile="";
	static List<String> coAuthors=List.of("Ann Lee", "Bo Chan"), pendingCoAuthors=coAuthors;
	
	public static void main(String[] args) throws Exception {
		HttpServer server=HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", SubmissionSite::handle);
		server.start();
	}
	
	static void handle(HttpExchange exchange) throws java.io.IOException {
		Map<String, List<String>> form=new HashMap<>();
		for(String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
			String[] kv=URLDecoder.decode(pair, UTF_8).split("=", 2);
			if(kv.length==2) form.computeIfAbsent(kv[0], k -> new ArrayList<>()).add(kv[1]);
		}
		String path=exchange.getRequestMethod()+" "+exchange.getRequestURI().getPath();
		String page="<form method='post' action='/login'><input id='LoginForm_username' name='username'>"
			+"<input id='LoginForm_password' name='password'><button name='yt0'>Log in</button></form>";
		if(path.equals("POST /login") && one(form, "password").equals(users.get(one(form, "username")))) {
			page="<div id='collapse_0'><ul><li class='submissions'><a href='/submissions'>Submissions</a></li></ul></div>";
		}else if(path.equals("POST /preview")) {
			pendingFile=one(form, "file");
			pendingCoAuthors=form.getOrDefault("coAuthor", List.of());
			page="<div id='cboxContent'><div><div>"+pendingFile+" "+pendingCoAuthors+"</div><div><a href='/confirm'>Confirm</a></div></div></div>";
		}else if(path.equals("GET /update")) {
			page="<form method='post' action='/preview'><div><input type='file' name='file'></div><div class='co_authors '><div><table><tbody class='ui-sortable'>";
			for(String name : coAuthors)
				page+="<tr><td>"+name+"<input type='hidden' name='coAuthor' value='"+name+"'></td></tr>";
			// Pressing the mouse on a row and releasing it over another moves the pressed row after that one.
			page+="</tbody></table></div></div><button id='preview_submission'>Preview</button></form><script>var pressed;"
				+"document.querySelectorAll('tr').forEach(function(row) {row.onmousedown=function() {pressed=row;};"
				+"row.onmouseup=function() {if(pressed && pressed!=row) row.after(pressed); pressed=null;};});</script>";
		}else if(path.equals("GET /submissions") || path.equals("GET /confirm")) {
			if(path.equals("GET /confirm")) {
				file=pendingFile.isEmpty() ? file : pendingFile;
				coAuthors=pendingCoAuthors;
			}
			page="<div id='submission-abstract-grid'><table><tbody><tr><td>"+file+"</td><td>"+String.join(", ", coAuthors)+"</td>"
				+"<td></td>".repeat(7)+"<td class='button-column'><div><a class='btn btn-small update' href='/update'>Update</a></div></td></tr></tbody></table></div>";
		}
		byte[] body=page.getBytes(UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
	
	static String one(Map<String, List<String>> form, String name) {
		return form.getOrDefault(name, List.of("")).get(0);
	}
}
