/*
 * Stand-in for the app's server, which is not available here. It answers on 127.0.0.1 (HTTPS on 443, HTTP on
 * 80) for every host the app calls: the SOAP service webservice.asmx, the form pages under webservices/ and the
 * images under upload/. Answers are computed from the files in stubs/data/ and from what it has stored
 * (registrations, enquiries, login and product history).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

public class StubServer {
    /**
     * Stored records live only in this JVM's memory and are never written back to stubs/data.
     * Registrations, enquiries and history are lost when the process ends, and a restart begins
     * again from the data files alone.
     */
    private static final Map<String, List<Map<String, String>>> RECORDS = new HashMap<>();
    private static volatile String version;
    private static volatile boolean htmlErrors;
    private static volatile boolean enquiriesRefused;

    /** Starts both listeners once; a second call, from this or another class loader, does nothing. */
    public static synchronized void start() {
        if (System.getProperty("stubserver.started") != null) {
            return;
        }
        System.setProperty("java.awt.headless", "true");
        List<HttpServer> servers = new ArrayList<>();
        try {
            char[] pass = "changeit".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(Paths.get("target", "stub-server.p12"))) {
                keys.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            servers.add(https);
            servers.add(HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0));
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            });
            for (HttpServer s : servers) {
                s.createContext("/", StubServer::handle);
                s.setExecutor(pool);
                s.start();
            }
        } catch (BindException e) {
            // Another class loader or process already serves these ports.
            for (HttpServer s : servers) {
                s.stop(0);
            }
        } catch (Exception e) {
            throw new IllegalStateException("The stub server could not start", e);
        }
        System.setProperty("stubserver.started", "true");
    }

    /** Sets the version that updateversion.aspx answers. */
    public static void setVersion(String v) {
        version = v;
    }

    /** While set, every form page answers an HTML error page, as the real server does when a page fails. */
    public static void setHtmlErrors(boolean on) {
        htmlErrors = on;
    }

    /** While set, the SOAP enquiry answers a refusal (response "0" with a msg) and stores nothing. */
    public static void setEnquiriesRefused(boolean on) {
        enquiriesRefused = on;
    }

    /** What the server stored: "loginhistory", "producthistory", "enquiry" or "user". */
    public static List<Map<String, String>> records(String kind) {
        synchronized (RECORDS) {
            return new ArrayList<>(RECORDS.getOrDefault(kind, new ArrayList<>()));
        }
    }

    static void store(String kind, Map<String, String> record) {
        synchronized (RECORDS) {
            RECORDS.computeIfAbsent(kind, k -> new ArrayList<>()).add(new LinkedHashMap<>(record));
        }
    }

    static String read(String name) throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs", "data", name)), StandardCharsets.UTF_8);
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            String p = path.toLowerCase(Locale.ROOT);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (p.equals("/webservice.asmx")) {
                soap(ex, body);
            } else if (p.equals("/testhandler.ashx") || p.startsWith("/upload/")) {
                image(ex, path);
            } else if (p.startsWith("/webservices/") && htmlErrors) {
                send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><body><h1>Server Error</h1></body></html>");
            } else if (p.startsWith("/webservices/")) {
                form(ex, p.substring("/webservices/".length()), formFields(body));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not found: " + path);
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", e.toString());
        } finally {
            ex.close();
        }
    }

    static void form(HttpExchange ex, String page, Map<String, String> f) throws Exception {
        String reply;
        switch (page) {
            case "home.aspx":
                reply = Catalogue.banners();
                break;
            case "loginhistory.aspx":
            case "producthistory.aspx":
                store(page.substring(0, page.indexOf('.')), f);
                reply = "{\"response\":\"1\"}";
                break;
            case "updateversion.aspx":
                reply = new JSONObject().put("version", version != null ? version
                        : new JSONObject(read("settings.json")).getString("version")).toString();
                break;
            case "myaccount.aspx":
                reply = Catalogue.enquiries(f.get("userid"));
                break;
            case "exhibitions.aspx":
            case "catalog.aspx":
                JSONArray list = new JSONArray(read(page.equals("catalog.aspx") ? "catalogs.json" : "exhibitions.json"));
                reply = list.length() == 0 ? Catalogue.NONE : list.toString();
                break;
            default:
                send(ex, 404, "text/plain; charset=utf-8", "Not found: " + page);
                return;
        }
        send(ex, 200, "application/json; charset=utf-8", reply);
    }

    static Map<String, String> formFields(String body) {
        Map<String, String> f = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                f.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return f;
    }

    static void soap(HttpExchange ex, String xml) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        Element call = firstElement(doc.getElementsByTagNameNS("*", "Body").item(0));
        String m = call.getLocalName();
        Map<String, String> a = new HashMap<>();
        for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                a.put(n.getLocalName(), n.getTextContent().trim());
            }
        }
        String result;
        switch (m) {
            case "home":
                result = Catalogue.home();
                break;
            case "search":
                result = Catalogue.search(arg(a, "search"));
                break;
            case "ProductGalleryBindAndroid":
                result = Catalogue.gallery(a);
                break;
            case "getproductdetail":
                result = Catalogue.detail(arg(a, "productid"));
                break;
            case "enquiry":
                result = enquiry(arg(a, "data"));
                break;
            case "userlogin":
                result = login(arg(a, "loginid"), arg(a, "pwd"));
                break;
            case "RegisterUser":
                result = register(a);
                break;
            default:
                send(ex, 500, "text/xml; charset=utf-8", "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                        + "<soap:Body><soap:Fault><faultcode>soap:Client</faultcode><faultstring>Unknown method: "
                        + escape(m) + "</faultstring></soap:Fault></soap:Body></soap:Envelope>");
                return;
        }
        send(ex, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><" + m
                + "Response xmlns=\"http://tempuri.org/\"><" + m + "Result>" + escape(result) + "</" + m + "Result></" + m
                + "Response></soap:Body></soap:Envelope>");
    }

    static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("The SOAP body holds no call");
    }

    static String arg(Map<String, String> a, String name) {
        return a.getOrDefault(name, "");
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String enquiry(String data) throws JSONException {
        JSONObject j;
        try {
            j = new JSONObject(data);
        } catch (JSONException e) {
            return new JSONObject().put("response", "0").toString();
        }
        if (enquiriesRefused) {
            return new JSONObject().put("response", "0").put("msg", "Enquiry not saved").toString();
        }
        Map<String, String> r = new LinkedHashMap<>();
        r.put("data", data);
        r.put("userid", j.optString("userid", ""));
        // The enquiry date is the stub's own clock at the moment of storing, formatted
        // day/month/year.
        r.put("date", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date()));
        store("enquiry", r);
        return new JSONObject().put("response", "1").put("msg", "Enquiry saved").toString();
    }

    static List<JSONObject> users() throws Exception {
        List<JSONObject> users = new ArrayList<>();
        JSONArray file = new JSONArray(read("users.json"));
        for (int i = 0; i < file.length(); i++) {
            users.add(file.getJSONObject(i));
        }
        for (Map<String, String> u : records("user")) {
            users.add(new JSONObject(u));
        }
        return users;
    }

    static String login(String loginid, String pwd) throws Exception {
        for (JSONObject u : users()) {
            if (u.getString("loginid").equalsIgnoreCase(loginid) && u.getString("pwd").equals(pwd)) {
                JSONObject r = new JSONObject().put("response", "1").put("msg", "Login successful");
                for (String k : new String[] {"UserId", "UserName", "ContactNo", "City", "Email", "Country"}) {
                    r.put(k, u.getString(k));
                }
                return r.toString();
            }
        }
        return new JSONObject().put("response", "0").put("msg", "Invalid login id or password").toString();
    }

    static synchronized String register(Map<String, String> a) throws Exception {
        int next = 1;
        for (JSONObject u : users()) {
            if (u.getString("loginid").equalsIgnoreCase(arg(a, "loginid"))) {
                return new JSONObject().put("response", "0").put("msg", "Login id already exists").toString();
            }
            next = Math.max(next, Integer.parseInt(u.getString("UserId")) + 1);
        }
        Map<String, String> u = new LinkedHashMap<>();
        u.put("UserId", String.valueOf(next));
        u.put("loginid", arg(a, "loginid"));
        u.put("pwd", arg(a, "pwd"));
        u.put("UserName", arg(a, "username").isEmpty() ? arg(a, "ContactPerson") : arg(a, "username"));
        u.put("ContactNo", arg(a, "mobile"));
        u.put("City", arg(a, "city"));
        u.put("Email", arg(a, "loginid"));
        u.put("Country", arg(a, "country"));
        u.put("CompName", arg(a, "CompName"));
        u.put("address", arg(a, "address"));
        u.put("state", arg(a, "state"));
        store("user", u);
        return new JSONObject().put("response", "1").put("msg", "Registration successful").toString();
    }

    /** A 120x80 image of one colour taken from the path (JPEG for .jpg, PNG otherwise), or a one-page PDF. */
    static void image(HttpExchange ex, String path) throws IOException {
        String name = path;
        String query = ex.getRequestURI().getQuery();
        if (query != null && path.toLowerCase(Locale.ROOT).endsWith(".ashx")) {
            for (String kv : query.split("&")) {
                if (kv.startsWith("imgPath=")) {
                    name = kv.substring("imgPath=".length());
                }
            }
        }
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".pdf")) {
            send(ex, 200, "application/pdf", pdf());
            return;
        }
        boolean jpeg = lower.endsWith(".jpg") || lower.endsWith(".jpeg");
        // The stub keeps no image files. Every request gets a plain 120x80 block whose colour
        // comes from the requested name's hash. The same name always gets the same colour, and the
        // mask and the 0x606060 floor keep every channel between 0x60 and 0x7F.
        BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[120 * 80];
        Arrays.fill(pixels, (name.hashCode() & 0x7F7F7F) | 0x606060);
        img.setRGB(0, 0, 120, 80, pixels, 0, 120);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, jpeg ? "jpg" : "png", out);
        send(ex, 200, jpeg ? "image/jpeg" : "image/png", out.toByteArray());
    }

    static byte[] pdf() {
        // Whatever PDF is asked for, the answer is the same blank 200x200 single page with no
        // content stream. The xref offsets are taken from the builder's length before each object
        // is appended, which is valid because every character is ASCII.
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]/Resources<<>>>>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 4\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<</Size 4/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }
}
