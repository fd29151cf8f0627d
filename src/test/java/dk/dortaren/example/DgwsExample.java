/*
 * Parses the DGWS request file named by the first argument, binds its Medcom header with
 * HeaderConverter, and prints the care provider and the ID card's NotOnOrAfter time as
 * NodeExtractor finds them. It then copies the header, gives the copy a new message ID and prints
 * the copy as XML. Last, it starts a StandInSTS on a free port and asks it for a token through
 * this class, which serves as a TokenRequester pointed at that server. It prints the answer, and
 * the server is stopped even when the request fails.
 */
package dk.dortaren.example;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

import dk.dortaren.service.HeaderConverter;
import dk.dortaren.service.MedcomHeaderCopier;
import dk.dortaren.service.NodeExtractor;
import dk.dortaren.service.TokenRequester;
import dk.medcom.dgws._2006._04.dgws_1_0.Header;
import dk.sosi.seal.SOSIFactory;
import dk.sosi.seal.model.SecurityTokenResponse;
import dk.sosi.seal.xml.XmlUtil;
import sts.StandInSTS;

/**
 * Shows the library at work on the DGWS request file given as the only argument, and asks the
 * stand-in STS for a token as a caller's TokenRequester subclass does.
 */
public class DgwsExample extends TokenRequester {

   private final String endpoint;

   public DgwsExample(String endpoint) {
      this.endpoint = endpoint;
   }

   protected String getSTSServerEndpoint() {
      return endpoint;
   }

   protected SOSIFactory getFactory() {
      return new SOSIFactory();
   }

   public static void main(String[] args) throws Exception {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // The DOM must be namespace-aware, because the prefixed queries and the header binding match
      // elements by namespace, and a parser without namespace awareness leaves namespace URIs
      // null.
      factory.setNamespaceAware(true);
      Document request = factory.newDocumentBuilder().parse(new File(args[0]));

      Header header = HeaderConverter.MEDCOM.documentToJaxb(Header.class, request);
      System.out.println("Care provider: " + NodeExtractor.CAREPROVIDER_ID.extractFrom(request).getTextContent()
            + " " + NodeExtractor.CAREPROVIDER_NAME.extractFrom(request).getTextContent());
      System.out.println("ID card valid until: " + NodeExtractor.SAML_COND_NOTONORAFTER.extractFrom(request).getNodeValue());

      Header next = MedcomHeaderCopier.copy(header).value;
      MedcomHeaderCopier.assignNewMessageId(next);
      System.out.println("Medcom header for the next message:\n" + HeaderConverter.MEDCOM.toString(Header.class, next));

      StandInSTS sts = new StandInSTS(0);
      sts.start();
      try {
         SecurityTokenResponse token = new DgwsExample(sts.getEndpoint()).requestToken(new SOSIFactory().createNewSecurityTokenRequest());
         System.out.println("Token from " + sts.getEndpoint() + ":\n" + XmlUtil.node2String(token.serialize2DOMDocument(), true, false));
      } finally {
         sts.stop();
      }
   }
}
