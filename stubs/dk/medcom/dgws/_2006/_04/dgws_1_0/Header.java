/*
 * Stand-in for the Medcom DGWS 1.0 binding of medcom:Header, which no registry here serves: the
 * elements that this library copies, in the header's order.
 */
package dk.medcom.dgws._2006._04.dgws_1_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "Header")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = {"securityLevel", "timeOut", "linking", "flowStatus", "priority", "requireNonRepudiationReceipt"})
public class Header {

   @XmlElement(name = "SecurityLevel")
   private Integer securityLevel;
   @XmlElement(name = "TimeOut")
   private String timeOut;
   @XmlElement(name = "Linking")
   private Linking linking;
   @XmlElement(name = "FlowStatus")
   private String flowStatus;
   @XmlElement(name = "Priority")
   private String priority;
   @XmlElement(name = "RequireNonRepudiationReceipt")
   private String requireNonRepudiationReceipt;

   public Integer getSecurityLevel() {
      return securityLevel;
   }

   public void setSecurityLevel(Integer securityLevel) {
      this.securityLevel = securityLevel;
   }

   public String getTimeOut() {
      return timeOut;
   }

   public void setTimeOut(String timeOut) {
      this.timeOut = timeOut;
   }

   public Linking getLinking() {
      return linking;
   }

   public void setLinking(Linking linking) {
      this.linking = linking;
   }

   public String getFlowStatus() {
      return flowStatus;
   }

   public void setFlowStatus(String flowStatus) {
      this.flowStatus = flowStatus;
   }

   public String getPriority() {
      return priority;
   }

   public void setPriority(String priority) {
      this.priority = priority;
   }

   public String getRequireNonRepudiationReceipt() {
      return requireNonRepudiationReceipt;
   }

   public void setRequireNonRepudiationReceipt(String requireNonRepudiationReceipt) {
      this.requireNonRepudiationReceipt = requireNonRepudiationReceipt;
   }
}
