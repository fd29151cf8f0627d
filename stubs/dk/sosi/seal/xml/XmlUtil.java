/*
 * Stand-in for SOSI Seal's XmlUtil, which no registry here serves: only the members that this
 * library, its tests and its example call, written from those callers.
 */
package dk.sosi.seal.xml;

import java.io.StringReader;
import java.io.StringWriter;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class XmlUtil {

   private static final SecureRandom random = new SecureRandom();

   /**
    * A new random string on each call: Base64 of 24 random bytes.
    */
   public static String createNonce() {
      byte[] bytes = new byte[24];
      random.nextBytes(bytes);
      return Base64.getEncoder().encodeToString(bytes);
   }

   public static String node2String(Node node, boolean pretty, boolean withXmlDeclaration) {
      try {
         Transformer transformer = TransformerFactory.newInstance().newTransformer();
         transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, withXmlDeclaration ? "no" : "yes");
         transformer.setOutputProperty(OutputKeys.INDENT, pretty ? "yes" : "no");
         StringWriter writer = new StringWriter();
         transformer.transform(new DOMSource(node), new StreamResult(writer));
         return writer.toString();
      } catch (Exception e) {
         throw new IllegalStateException("Unable to serialize node", e);
      }
   }

   /**
    * Namespace-aware parse. The properties and the validate flag are taken for the callers'
    * signature: the JDK's parser needs no provider settings, and there is no schema here to
    * validate against. Malformed XML throws IllegalArgumentException.
    */
   public static Document readXml(Properties properties, String xml, boolean validate) {
      try {
         DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
         factory.setNamespaceAware(true);
         return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
      } catch (Exception e) {
         throw new IllegalArgumentException("Unable to parse XML", e);
      }
   }
}
