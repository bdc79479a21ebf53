/*
 * Signs a caller-supplied string with the first private key found in a PKCS12 keystore read from a
 * raw resource, using SHA1withRSA through the BouncyCastle provider. The signature is
 * Base64-encoded and right-padded with spaces to at least 256 characters. Any exception is caught,
 * and an empty string is returned instead. checkZSSigneed always returns false.
 */
package com.evvetia.android.app.enc;

import android.content.Context;

import com.selrilor.mobileportal.util.Base64;
import com.evvetia.android.app.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Security;
import java.security.Signature;
import java.util.Enumeration;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class ZS{
	public static String ZSmi(String params,Context mContext){
		String mi = "";
		InputStream ins = null;
		try {
			ins = mContext.getResources().openRawResource(R.raw.test);
			System.out.println("====json ======"+params);
			System.out.println("待签名的明文字符串：\n"+params+"\n");
			String certfilepwd = "KEYSTORE_PASSWORD";  
			PrivateKey priKey = null;  
			KeyStore keystoreCA = null;  
			// Security.addProvider does not add a provider that is already installed, so calling
			// this on every signing does not register BouncyCastle twice.
			Security.addProvider(new BouncyCastleProvider()); 
			keystoreCA = KeyStore.getInstance("PKCS12", "BC");  
			keystoreCA.load(ins, certfilepwd.toCharArray());
			Enumeration<String> aliasenum = keystoreCA.aliases();  
			String keyAlias = null;  
			// 取第一个带私钥的别名
			if (aliasenum != null) {  
			    // Walks the aliases until getKey yields a key, so the first alias holding a
			    // private key wins; if none does, priKey stays null.
			    do {  
			        if (!aliasenum.hasMoreElements()) {
			            break;
			        }
			        keyAlias = aliasenum.nextElement();  
			        priKey = (PrivateKey) keystoreCA.getKey(keyAlias, certfilepwd.toCharArray());  
			    } while (priKey == null);  
			}  	 
			Signature signet = Signature.getInstance("SHA1withRSA");   
			signet.initSign(priKey); 
			signet.update(params.getBytes());  
			byte[] signature = signet.sign();  
			String signstr = new String(Base64.encode(signature));    
			// Pads with trailing spaces and never truncates. For example, a 1024-bit key gives 128
			// signature bytes, which is 172 Base64 characters plus 84 spaces; a 2048-bit key gives
			// 344 characters with no padding.
			signstr = String.format("%-256s", signstr);
			System.out.println("使用私钥对待签名的字符串进行签名后，再进行Base64编码，得到的密文（也就check域的值）为：\n"+signstr) ;  
			mi = signstr;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (ins != null) ins.close();
			} catch (IOException e) {
			}
		}
		return mi;
	}

	
	public static boolean checkZSSigneed(){
		boolean isSigned = false;
		return isSigned;
	}
}
