/*
 * Stand-in for the STS (Security Token Service), a sign-in service that is not rebuilt here: it
 * answers a WS-Trust request for a SAML ID card with an assertion made from the request and the
 * clock. It listens on 127.0.0.1 only.
 */
package sts;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import dk.sosi.seal.xml.XmlUtil;

public class StandInSTS {

   private static final String NS_SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
   private static final String NS_WSA = "http://www.w3.org/2005/08/addressing";
   private static final String NS_WST = "http://docs.oasis-open.org/ws-sx/ws-trust/200512";

   private final HttpServer server;

   /**
    * Port 0 takes any free port.
    */
   public StandInSTS(int port) throws IOException {
      server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
      server.createContext("/sts", this::handle);
   }

   public void start() {
      server.start();
   }

   public void stop() {
      server.stop(0);
   }

   public String getEndpoint() {
      return "http://127.0.0.1:" + server.getAddress().getPort() + "/sts";
   }

   private void handle(HttpExchange exchange) throws IOException {
      String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      if (!"\"Issue\"".equals(exchange.getRequestHeaders().getFirst("SOAPAction"))) {
         reply(exchange, 500, fault("SOAPAction must be \"Issue\""));
         return;
      }
      Document request;
      try {
         request = XmlUtil.readXml(new Properties(), body, false);
      } catch (IllegalArgumentException e) {
         reply(exchange, 500, fault("Request is not XML"));
         return;
      }
      if (request.getElementsByTagNameNS(NS_WST, "RequestSecurityToken").getLength() == 0) {
         reply(exchange, 500, fault("Request holds no wst:RequestSecurityToken"));
         return;
      }
      reply(exchange, 200, token(request));
   }

   /**
    * An ID card valid from now for 24 hours, related to the request's MessageID.
    */
   private String token(Document request) {
      Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
      // The assertion carries no signature, subject or attributes, unlike the ID card that a SOSI
      // STS issues, which the STS signs and fills with the caller's attributes.
      Document response = XmlUtil.readXml(new Properties(),
            "<soap:Envelope xmlns:soap=\"" + NS_SOAP + "\" xmlns:wsa=\"" + NS_WSA + "\" xmlns:wst=\"" + NS_WST + "\""
            + " xmlns:saml=\"urn:oasis:names:tc:SAML:2.0:assertion\">"
            + "<soap:Header><wsa:RelatesTo/></soap:Header>"
            + "<soap:Body><wst:RequestSecurityTokenResponse><wst:RequestedSecurityToken>"
            + "<saml:Assertion ID=\"IDCard\" Version=\"2.0\" IssueInstant=\"" + now + "\">"
            + "<saml:Issuer>StandInSTS</saml:Issuer>"
            + "<saml:Conditions NotBefore=\"" + now + "\" NotOnOrAfter=\"" + now.plus(24, ChronoUnit.HOURS) + "\"/>"
            + "</saml:Assertion></wst:RequestedSecurityToken></wst:RequestSecurityTokenResponse></soap:Body>"
            + "</soap:Envelope>", false);
      NodeList messageIds = request.getElementsByTagNameNS(NS_WSA, "MessageID");
      if (messageIds.getLength() > 0) {
         response.getElementsByTagNameNS(NS_WSA, "RelatesTo").item(0).setTextContent(messageIds.item(0).getTextContent());
      }
      return XmlUtil.node2String(response, false, true);
   }

   private static String fault(String reason) {
      return "<soap:Envelope xmlns:soap=\"" + NS_SOAP + "\"><soap:Body><soap:Fault>"
            + "<faultcode>soap:Client</faultcode><faultstring>" + reason + "</faultstring>"
            + "</soap:Fault></soap:Body></soap:Envelope>";
   }

   private static void reply(HttpExchange exchange, int status, String xml) throws IOException {
      byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
      exchange.sendResponseHeaders(status, bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
         out.write(bytes);
      }
   }
}
