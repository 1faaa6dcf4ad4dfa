// 代替 ksoap2-android 的 org.ksoap2.SoapFault：响应 Body 里的 Fault
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    public final String faultcode;
    public final String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        // getMessage() gives the fault code and fault string joined together, where ksoap2 returns
        // only faultstring. faultactor and detail are absent here.
        super(faultcode + ": " + faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}
