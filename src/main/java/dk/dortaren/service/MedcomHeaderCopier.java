/*
 * Builds a new MedCom header that copies the scalar fields, the message ID and the flow ID of an
 * existing one, wrapped in a JAX-WS Holder.
 */
package dk.dortaren.service;

import dk.medcom.dgws._2006._04.dgws_1_0.Header;
import dk.medcom.dgws._2006._04.dgws_1_0.Linking;
import dk.sosi.seal.xml.XmlUtil;

import javax.xml.ws.Holder;

public class MedcomHeaderCopier {

   public static Holder<Header> copy(Header medcomHeader) {
      Header medcom = new Header();

      medcom.setSecurityLevel(medcomHeader.getSecurityLevel());
      medcom.setRequireNonRepudiationReceipt(medcomHeader.getRequireNonRepudiationReceipt());
      medcom.setFlowStatus(medcomHeader.getFlowStatus());
      medcom.setPriority(medcomHeader.getPriority());
      medcom.setTimeOut(medcomHeader.getTimeOut());

      // A new Linking is made so the copy shares no Linking with the source, and
      // InResponseToMessageID stays null. A source without a Linking throws NullPointerException
      // here.
      Linking linking = new Linking();
      linking.setMessageID(medcomHeader.getLinking().getMessageID());
      linking.setFlowID(medcomHeader.getLinking().getFlowID());
      linking.setInResponseToMessageID(null);
      medcom.setLinking(linking);

      Holder<Header> holder = new Holder<Header>();
      holder.value = medcom;

      return holder;

   }

   public static void assignNewMessageId(Header medcomHeader) {
      // Overwrites the passed header's message ID in place, so its Linking must already be set.
      medcomHeader.getLinking().setMessageID(XmlUtil.createNonce());
   }
   
}
