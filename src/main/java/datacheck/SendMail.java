package datacheck;

import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

/**
 * Hands a plain text mail to the SMTP server named by the system property mail.smtp.host
 * (default localhost, port mail.smtp.port), from the sender in mail.from.
 */
public class SendMail {
  Session session = Session.getInstance(System.getProperties());

  public void send(String subject, String body, String to) {
    try {
      MimeMessage msg = new MimeMessage(session);
      // With no argument the sender comes from mail.from, or else the local user and host.
      msg.setFrom();
      msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
      msg.setSubject(subject);
      msg.setText(body);
      Transport.send(msg);
    }
    catch (MessagingException e) {
      // Failures are only printed; the caller is not told.
      e.printStackTrace();
    }
  }
}
