/*
 * Stand-in for the Medcom DGWS 1.0 binding of medcom:Linking, which no registry here serves.
 */
package dk.medcom.dgws._2006._04.dgws_1_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = {"flowID", "messageID", "inResponseToMessageID"})
public class Linking {

   @XmlElement(name = "FlowID")
   private String flowID;
   @XmlElement(name = "MessageID")
   private String messageID;
   @XmlElement(name = "InResponseToMessageID")
   private String inResponseToMessageID;

   public String getFlowID() {
      return flowID;
   }

   public void setFlowID(String flowID) {
      this.flowID = flowID;
   }

   public String getMessageID() {
      return messageID;
   }

   public void setMessageID(String messageID) {
      this.messageID = messageID;
   }

   public String getInResponseToMessageID() {
      return inResponseToMessageID;
   }

   public void setInResponseToMessageID(String inResponseToMessageID) {
      this.inResponseToMessageID = inResponseToMessageID;
   }
}
