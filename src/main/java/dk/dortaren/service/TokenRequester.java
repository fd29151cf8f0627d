/*
 * Sends a security token request to an STS by HTTP POST and parses the reply into a
 * SecurityTokenResponse. Subclasses supply the endpoint URL and the SOSIFactory. requestToken
 * opens the connection with setupConnection, writes the request through request, then reads the
 * body with readResponse. Writing has to come first, because getInputStream sends the request and
 * waits for the reply.
 */
package dk.dortaren.service;

import dk.sosi.seal.SOSIFactory;
import dk.sosi.seal.model.SecurityTokenRequest;
import dk.sosi.seal.model.SecurityTokenResponse;
import dk.sosi.seal.model.SignatureUtil;
import dk.sosi.seal.xml.XmlUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public abstract class TokenRequester {

   private static final Logger logger = Logger.getLogger(TokenRequester.class);

   protected abstract String getSTSServerEndpoint();

   protected abstract SOSIFactory getFactory();

   protected SecurityTokenResponse requestToken(SecurityTokenRequest securityTokenRequest) throws Exception {
      // The returned properties are handed to request, which uses them when the serialized XML is
      // parsed again.
      Properties properties = SignatureUtil.setupCryptoProviderForJVM();
      String response = "";
      try{
         SOSIFactory factory = getFactory();
         URLConnection connection = setupConnection();
         request(securityTokenRequest, connection, properties);
         response = readResponse(connection);

         return factory.deserializeSecurityTokenResponse(response);
      } catch(Exception e) {
         // response is still empty if the failure happens before readResponse returns, so the log
         // shows a body only when deserializing fails.
         logger.debug("Error caught while retreiving security token. Response was:\n" + response);
         throw e;
      }
   }

   protected void request(SecurityTokenRequest securityTokenRequest, URLConnection connection, Properties properties) throws IOException {
      Document doc = securityTokenRequest.serialize2DOMDocument();
      Writer writer = null;
      try{
         writer = new OutputStreamWriter(connection.getOutputStream(), Charset.forName("utf-8"));
         String xml = XmlUtil.node2String(doc, false, true);
         // The DOM is serialized, parsed again with XmlUtil.readXml using the crypto properties,
         // and serialized once more; the second string is what gets sent.
         xml = XmlUtil.node2String(XmlUtil.readXml(properties, xml, false), false, true);
         writer.write(xml);
      } catch(ConnectException ce) {
         // A ConnectException is rethrown with the endpoint URL appended, so the message shows
         // which endpoint refused.
         throw new ConnectException(ce.getMessage() + " - " + connection.getURL());
      } finally {
         if(writer != null) {
            // Closing the writer also closes the connection's output stream, which ends the
            // request body.
            writer.close();
         }
      }
   }
   
   private String readResponse(URLConnection connection) throws IOException {
      InputStreamReader reader = null;
      try {
         reader = new InputStreamReader(connection.getInputStream(), Charset.forName("utf-8"));
         StringBuilder response = new StringBuilder(1024);
         CharBuffer buffer = CharBuffer.allocate(1024);
         int readCount = 0;
         // Loops until read reports end of stream with -1.
         while(readCount != -1) {
            readCount = reader.read(buffer);
            buffer.flip();
            response.append(buffer);
         }
         return response.toString();
      } finally {
         if(reader!=null) {
            reader.close();   
         }
      }
   }

   protected URLConnection setupConnection() throws IOException {
      // Because of the cast, the endpoint must be an http or https URL; any other scheme gives a
      // ClassCastException.
      HttpURLConnection connection = (HttpURLConnection) new URL(getSTSServerEndpoint()).openConnection();
      connection.setDoOutput(true);
      connection.setDoInput(true);
      connection.setRequestProperty ( "Content-Type", "text/xml; charset=utf-8" );
      connection.setRequestMethod("POST");
      connection.setRequestProperty("SOAPAction", "\"Issue\"");
      return connection;
   }
}
