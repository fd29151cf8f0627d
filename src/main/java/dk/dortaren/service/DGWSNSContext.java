package dk.dortaren.service;

import java.util.Iterator;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;

/**
 * Resolves the prefixes that the queries of HeaderConverter and NodeExtractor use to the
 * constants of Namespace. An unknown prefix resolves to no namespace.
 */
public class DGWSNSContext implements NamespaceContext {

   public String getNamespaceURI(String prefix) {
      switch (prefix) {
         case "soap": return Namespace.NS_SOAP;
         case "hsuid": return Namespace.NS_HSUID;
         case "wssec": return Namespace.NS_WSSEC;
         case "medcom": return Namespace.NS_MEDCOM;
         case "ds": return Namespace.NS_DS;
         case "saml": return Namespace.NS_SAML;
         default: return XMLConstants.NULL_NS_URI;
      }
   }

   /**
    * XPath only resolves prefixes to namespaces, so the reverse lookups are not supported.
    */
   public String getPrefix(String namespaceURI) {
      throw new UnsupportedOperationException();
   }

   public Iterator<String> getPrefixes(String namespaceURI) {
      throw new UnsupportedOperationException();
   }
}
