/*
 * Reads lines from standard input on a background thread and sends each one, prefixed with a fixed
 * tag, to a server on port 3313, opening a fresh connection for every line. The constructor starts
 * the thread, so creating the object is enough to begin prompting. parse splits a line into tokens
 * and keeps quoted text whole.
 */
package valritec;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * this class use for send .
 * control data to server on specified port 3313
 */
 public class SendControlData implements Runnable {
  Socket socketServer; //this socket who get the data
  BufferedReader in=new BufferedReader(new InputStreamReader(System.in));
  int timeStep; 
  String        hostSocketServer="172.24.85.254";
  boolean flag=true;
  public SendControlData(String hostServer){
    hostSocketServer=hostServer;
    Thread sendThread=new Thread(this);
    sendThread.start();
  }
  
  public void run(){
    try{
     while(flag){
    // The connection is opened before reading, so the pass that hits end of input still connects
    // and then closes without sending.
    socketServer=new Socket(hostSocketServer,3313);
    OutputStream os_socket=socketServer.getOutputStream();
    PrintWriter out = new PrintWriter(os_socket);
    // Errors while reading or writing are printed, and the loop moves on to the next connection.
    try{
     System.out.print("Relay switch1->> ");
     System.out.flush();
     String line=in.readLine();
     // At end of input, readLine returns null and the loop stops.
     flag = line != null;
     if (flag) out.println("operator@relay.example "+line);
     out.flush();
   }catch (Exception e) {
            e.printStackTrace();
        }
   out.close();
   socketServer.close();
   out=null;
   socketServer=null;
  
 }
  
  
  }catch(IOException ex){
    // A failure to connect or close ends the whole process with exit status 0.
    System.err.println(ex+"  ===here===");
    System.exit(0);
  }
  }
  String[] parse(String line){
    // Delimiters come back as tokens so quotes can be spotted; for example, parse("a = 'b c'")
    // yields "a", "=", "b c".
    StringTokenizer st=new StringTokenizer(
                                       line," \t=#[]{}()|<>,'\"",true);
    Vector v=new Vector();
    String token;
    while(st.hasMoreTokens()){
      token=st.nextToken();
      if(token.equals("'")||token.equals("\"")){
        StringBuffer sb=new StringBuffer();
        String end=token;
        // Inside quotes every token, spaces included, is kept until the matching quote; an
        // unclosed quote takes the rest of the line.
        while(st.hasMoreTokens()){
          token=st.nextToken();
          if(token.equals(end)) break;
          else                  sb.append(token);
        }
        v.addElement(sb.toString());
      }
      else{
        token=token.trim();
        // Whitespace tokens trim to empty and are dropped.
        if(token.length()>0)v.addElement(token);
      }
    }
    String[]result=new String[v.size()];
    v.copyInto(result);
    return result;
  }
  public static void main(String[] args){
   // The host comes from the relay.host system property, with a default used when it is unset.
   new SendControlData(System.getProperty("relay.host", "203.0.113.19"));
    
    }
  }
