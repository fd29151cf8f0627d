/*
 * Runs TokenRequester against three local targets: a StandInSTS that answers, a port where nothing
 * listens, and an HTTP server whose body is not XML. Each requester comes from the anonymous
 * subclass built by requester, which supplies only the endpoint and a fresh SOSIFactory. Each
 * server is stopped in a finally block, so a failed assertion leaves no port bound.
 */
package dk.dortaren.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.sun.net.httpserver.HttpServer;

import dk.sosi.seal.SOSIFactory;
import dk.sosi.seal.model.SecurityTokenRequest;
import sts.StandInSTS;

public class TokenRequesterTest {

   private static final String NS_WSA = "http://www.w3.org/2005/08/addressing";

   private static TokenRequester requester(String endpoint) {
      return new TokenRequester() {
         protected String getSTSServerEndpoint() {
            return endpoint;
         }

         protected SOSIFactory getFactory() {
            return new SOSIFactory();
         }
      };
   }

   @Test
   public void requestsATokenFromTheSts() throws Exception {
      StandInSTS sts = new StandInSTS(0);
      sts.start();
      try {
         SecurityTokenRequest request = new SOSIFactory().createNewSecurityTokenRequest();
         Document answer = requester(sts.getEndpoint()).requestToken(request).serialize2DOMDocument();

         // The STS copies the request's wsa:MessageID into wsa:RelatesTo, so matching the two
         // proves that the answer belongs to this request. The ID is fixed per request object, so
         // serializing the request a second time gives the same value.
         String messageId = request.serialize2DOMDocument().getElementsByTagNameNS(NS_WSA, "MessageID").item(0).getTextContent();
         assertEquals(messageId, answer.getElementsByTagNameNS(NS_WSA, "RelatesTo").item(0).getTextContent());
         Element assertion = (Element) answer.getElementsByTagNameNS(Namespace.NS_SAML, "Assertion").item(0);
         assertEquals("IDCard", assertion.getAttribute("ID"));
      } finally {
         sts.stop();
      }
   }

   @Test
   public void namesTheEndpointWhenNothingListens() throws Exception {
      // Binding port 0 on loopback and then closing the socket yields a port that was free a
      // moment ago, where nothing is expected to listen. The ConnectException must end with the
      // endpoint, so the failure names where it tried.
      ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
      String endpoint = "http://127.0.0.1:" + socket.getLocalPort() + "/sts";
      socket.close();

      ConnectException e = assertThrows(ConnectException.class,
            () -> requester(endpoint).requestToken(new SOSIFactory().createNewSecurityTokenRequest()));
      assertTrue(e.getMessage(), e.getMessage().endsWith(" - " + endpoint));
   }

   @Test
   public void throwsAndLogsTheBodyWhenTheStsAnswersNoXml() throws Exception {
      HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      server.createContext("/", exchange -> {
         exchange.getRequestBody().readAllBytes();
         exchange.sendResponseHeaders(200, 0);
         try (OutputStream out = exchange.getResponseBody()) {
            out.write("not xml".getBytes());
         }
      });
      server.start();
      StringWriter log = new StringWriter();
      Logger logger = Logger.getLogger(TokenRequester.class);
      // DEBUG level and a writer appender on TokenRequester's logger capture its output, so the
      // test can see the raw body logged after "Response was:" when parsing fails.
      logger.setLevel(Level.DEBUG);
      logger.addAppender(new WriterAppender(new SimpleLayout(), log));
      try {
         String endpoint = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
         assertThrows(Exception.class, () -> requester(endpoint).requestToken(new SOSIFactory().createNewSecurityTokenRequest()));
         assertTrue(log.toString(), log.toString().contains("Response was:\nnot xml"));
      } finally {
         server.stop(0);
      }
   }
}
