/*
 * Stand-in for SOSI Seal's SecurityTokenRequest, which no registry here serves: a WS-Trust request
 * for a SAML 2.0 assertion, identified by a MessageID made when the request is made.
 */
package dk.sosi.seal.model;

import java.util.Properties;

import org.w3c.dom.Document;

import dk.sosi.seal.xml.XmlUtil;

public class SecurityTokenRequest {

   private final String messageID = XmlUtil.createNonce();

   public Document serialize2DOMDocument() {
      Document doc = XmlUtil.readXml(new Properties(),
            "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
            + " xmlns:wsa=\"http://www.w3.org/2005/08/addressing\""
            + " xmlns:wst=\"http://docs.oasis-open.org/ws-sx/ws-trust/200512\">"
            + "<soap:Header><wsa:MessageID/></soap:Header>"
            + "<soap:Body><wst:RequestSecurityToken>"
            + "<wst:TokenType>http://docs.oasis-open.org/wss/oasis-wss-saml-token-profile-1.1#SAMLV2.0</wst:TokenType>"
            + "<wst:RequestType>http://docs.oasis-open.org/ws-sx/ws-trust/200512/Issue</wst:RequestType>"
            + "</wst:RequestSecurityToken></soap:Body></soap:Envelope>", false);
      doc.getElementsByTagNameNS("http://www.w3.org/2005/08/addressing", "MessageID").item(0).setTextContent(messageID);
      return doc;
   }
}
