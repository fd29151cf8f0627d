/*
 * Looks up single nodes in a DGWS SOAP message by XPath, with one query per constant, and can also
 * remove them. extractFrom returns the one match or null, and removeFrom detaches that match from
 * its parent.
 */
package dk.dortaren.service;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public enum NodeExtractor {

   /**
    * Queries that end in an attribute step, such as this one, yield an attribute node rather than
    * an element.
    */
   SAML_COND_NOTBEFORE("//wssec:Security/saml:Assertion/saml:Conditions/@NotBefore"),
   SAML_COND_NOTONORAFTER("//wssec:Security/saml:Assertion/saml:Conditions/@NotOnOrAfter"),
   SAML_SIGNATURE("//saml:Assertion/ds:Signature"),
   /**
    * Matches only references whose URI attribute is exactly #IDCard.
    */
   IDCARD_DIGEST("//ds:Signature//ds:Reference[@URI='#IDCard']/ds:DigestValue"),
      CAREPROVIDER_ID("//saml:AttributeStatement[@id='SystemLog']/saml:Attribute[@Name='medcom:CareProviderID']/saml:AttributeValue"),
      CAREPROVIDER_NAME("//saml:AttributeStatement[@id='SystemLog']/saml:Attribute[@Name='medcom:CareProviderName']/saml:AttributeValue"),

   MEDCOM_NON_REP("//medcom:Header/medcom:RequireNonRepudiationReceipt"),
   MEDCOM_LINKING("//medcom:Header/medcom:Linking"),
   MEDCOM_FLOWSTATUS("//medcom:Header/medcom:FlowStatus");

   String query;

   NodeExtractor(String query) {
      this.query = query;
   }

   public Node extractFrom(Node node) {
      XPath xpath = XPathFactory.newInstance().newXPath();
      xpath.setNamespaceContext(new DGWSNSContext());
      try {
         XPathExpression expr = xpath.compile(query);
         // Every query starts with //, so it searches the whole document that holds node,
         // whichever node inside that document is passed.
         NodeList nodeList = (NodeList) expr.evaluate(node, XPathConstants.NODESET);
         if(nodeList.getLength() > 1) {
            throw new IllegalArgumentException("Node contained more than one " + toString() + " header");
         }
         return nodeList.item(0);
      } catch (XPathExpressionException e) {
         // An invalid query prints its trace and returns null, the same result as no match.
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Removes the single matching node from its parent in place; nothing is removed when nothing
    * matches.
    */
   public void removeFrom(Node node) {
      // When more than one node matches, extractFrom throws IllegalArgumentException before
      // anything is removed.
      Node n = extractFrom(node);
      if(n != null) {
         n.getParentNode().removeChild(n);
      }
   }
}
