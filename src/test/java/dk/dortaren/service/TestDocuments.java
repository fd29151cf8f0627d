package dk.dortaren.service;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

import dk.dortaren.util.Resource;

/**
 * Parses the shipped DGWS request as a service receives it: a namespace-aware DOM.
 */
public class TestDocuments {

   public static Document request() throws Exception {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      return factory.newDocumentBuilder().parse(Resource.getFile(TestDocuments.class, "dgws-request.xml"));
   }
}
