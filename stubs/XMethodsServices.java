import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Hashtable;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

	/**
	 * Stand-in for the remote SOAP services that StockQuote and CurrencyExchange call at
	 * http://services.xmethods.com:9090/soap: getQuote and getRate answered from small tables
	 * on 127.0.0.1 port 9090. stubs/hosts points the host name at this machine.
	 */
	public class XMethodsServices
	{
		static final String ENVELOPE_NS = "http://schemas.xmlsoap.org/soap/envelope/";
		/**
		 * Quotes and rates come from these fixed tables, so the same call always gives the same
		 * value, where a live quote or rate service answers with market values that change.
		 */
		static final Hashtable prices = new Hashtable();
		static final Hashtable unitsPerDollar = new Hashtable();
		
		static
		{
			prices.put("IBM", new Float(182.45f));
			prices.put("AAPL", new Float(227.10f));
			prices.put("MSFT", new Float(415.80f));
			prices.put("ORCL", new Float(139.25f));
			
			unitsPerDollar.put("united states", new Double(1.0));
			unitsPerDollar.put("canada", new Double(1.36));
			unitsPerDollar.put("japan", new Double(150.0));
			unitsPerDollar.put("united kingdom", new Double(0.8));
			unitsPerDollar.put("germany", new Double(0.92));
		}
		
		public static void main(String[] args) throws Exception
		{
			start();
			System.out.println("SOAP services listening on http://127.0.0.1:9090/soap");
		}
		
		public static HttpServer start() throws Exception
		{
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 9090), 0);
			
			server.createContext("/soap", XMethodsServices::handle);
			server.start();
			return (server);
		}
		
		static void handle(HttpExchange exchange) throws java.io.IOException
		{
			String body;
			int status = 200;
			
			try
			{
				body = answer(exchange);
			}
			catch(Exception e)
			{
				status = 500;
				body = "<SOAP-ENV:Fault><faultcode>SOAP-ENV:Client</faultcode><faultstring>"
					+ e.getMessage() + "</faultstring></SOAP-ENV:Fault>";
			}
			
			byte[] bytes = ("<?xml version='1.0' encoding='UTF-8'?>\n"
				+ "<SOAP-ENV:Envelope xmlns:SOAP-ENV='" + ENVELOPE_NS + "'"
				+ " xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'"
				+ " xmlns:xsd='http://www.w3.org/2001/XMLSchema'>"
				+ "<SOAP-ENV:Body>" + body + "</SOAP-ENV:Body></SOAP-ENV:Envelope>").getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(status, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		}
		
		/**
		 * Answers the first element of the request's Body; an unknown method, symbol or
		 * country throws, and the caller turns it into a Fault.
		 */
		static String answer(HttpExchange exchange) throws Exception
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element body = (Element)factory.newDocumentBuilder().parse(exchange.getRequestBody())
				.getElementsByTagNameNS(ENVELOPE_NS, "Body").item(0);
			Element call = firstElement(body.getFirstChild());
			String method = call.getNamespaceURI() + " " + call.getLocalName();
			float value;
			
			if(method.equals("urn:xmethods-delayed-quotes getQuote"))
			{
				String symbol = argument(call, "symbol");
				Float price = (Float)prices.get(symbol);
				if(price == null)
					throw(new Exception("Unknown symbol '" + symbol + "'"));
				value = price.floatValue();
			}
			else if(method.equals("urn:xmethods-CurrencyExchange getRate"))
				value = (float)(units(argument(call, "country2")) / units(argument(call, "country1")));
			else
				throw(new Exception("Unknown method '" + method + "'"));
			
			return ("<ns1:" + call.getLocalName() + "Response xmlns:ns1='" + call.getNamespaceURI() + "'"
				+ " SOAP-ENV:encodingStyle='http://schemas.xmlsoap.org/soap/encoding/'>"
				+ "<return xsi:type='xsd:float'>" + value + "</return>"
				+ "</ns1:" + call.getLocalName() + "Response>");
		}
		
		static double units(String country) throws Exception
		{
			Double units = (Double)unitsPerDollar.get(country);
			
			if(units == null)
				throw(new Exception("Unknown country '" + country + "'"));
			return (units.doubleValue());
		}
		
		static String argument(Element call, String name) throws Exception
		{
			Node node = call.getElementsByTagName(name).item(0);
			
			if(node == null)
				throw(new Exception("Missing argument '" + name + "'"));
			return (node.getTextContent());
		}
		
		static Element firstElement(Node node)
		{
			while(node != null && node.getNodeType() != Node.ELEMENT_NODE)
				node = node.getNextSibling();
			return ((Element)node);
		}
	}
