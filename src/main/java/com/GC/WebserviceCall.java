/*
 * Sends one SOAP 1.1 call to a fixed web-service endpoint and returns the reply as text.
 * callMethod maps the positional str arguments to named request properties, choosing the property
 * names and count by method name. SetEnvelope then wraps that request and opens a transport, and
 * the call's result or failure comes back as a String. The shared request, envelope and transport
 * fields tie these steps into a fixed order.
 */
package com.GC;

import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

/**
 * Builds and sends one SOAP request per callMethod call. The request, envelope and
 * transport are held in fields and replaced on every call, so one instance must not serve
 * overlapping calls.
 */
public class WebserviceCall {
	/**
	 * Joined to the method name with no separator, so it must keep its trailing slash; "search"
	 * gives action and element names under this namespace.
	 */
	String namespace = "http://tempuri.org/";
	String SOAP_ACTION;
	/**
	 * Read only by SetEnvelope, which hands it to a new transport on each call.
	 */
	private String url ="https://www.shop.example/webservice.asmx?";
	SoapSerializationEnvelope envelope;
	SoapObject request  = null;
	AndroidHttpTransport androidHttpTransport;
	SoapObject objMessages = null;


	WebserviceCall() {
	}

	/**
	 * Must run after request is assigned, because setOutputSoapObject captures the request object
	 * present at that moment. dotNet switches ksoap2 to the encoding style ASP.NET services
	 * expect. If construction throws, the message is printed and the fields from the previous call
	 * stay in place.
	 */
	protected void SetEnvelope() {
		try {
			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			androidHttpTransport = new AndroidHttpTransport(url);
			androidHttpTransport.debug = true;
		} catch (Exception e) {
			System.out.println("Soap Exception---->>>" + e.toString());
		}
	}

	/**
	 * Each method name expects a fixed number of str values, read by index. Too few values throw
	 * ArrayIndexOutOfBoundsException, which the outer catch turns into its message text. A name
	 * matching no branch still sends a request with no properties. Failures come back as the
	 * exception's toString text rather than being thrown.
	 */
	public String callMethod(String methodName, String... str) {
		Log.d("calllllllll",methodName);

		try {
			Log.d("calllllllll","dddddddddddd");

			SOAP_ACTION = namespace + methodName;
			// A fresh request per call, so properties from an earlier call never carry over.
			request = new SoapObject(namespace, methodName);
			System.out.println(SOAP_ACTION+":::SOAP_ACTION");
			// Matching is exact and case-sensitive, so "Search" falls through to the no-property
			// path.
			if (methodName.equals("home"))
			{
				// "home" takes no parameters
			} else if (methodName.equals("feedbak"))
			{
				System.out.println(url);

				// Expects exactly four values in the order name, email, subject, message.
				request.addProperty("name", str[0]);
				request.addProperty("email", str[1]);
				request.addProperty("subject", str[2]);
				request.addProperty("message", str[3]);
			} else if (methodName.equals("search"))
			{
				System.out.println(url);
				Log.d("search",str[0])	;
				request.addProperty("search", str[0]);

			}else if(methodName.equals("userlogin"))
			{

				// Expects four values: login id, password, device id, player id.
				request.addProperty("loginid", str[0]);
				request.addProperty("pwd", str[1]);
				request.addProperty("deviceid", str[2]);
				request.addProperty("playerid", str[3]);

			}
			else if(methodName.equals("ForgotPassword"))
			{
				System.out.println(url);
				Log.d("EmailId",str[0])	;

				request.addProperty("EmailId", str[0]);

			}
			else if (methodName.equals("productdetail"))
			{
				System.out.println(url);
				Log.d("productid",str[0])	;
				Log.d("userid",str[1])	;
				request.addProperty("productid", str[0]);
				request.addProperty("userid",str[1]);
			}
			else if(methodName.equals("changepassword"))
			{
				System.out.println(url);

				request.addProperty("emailid", str[0]);
				request.addProperty("newpass",str[1]);

			}
			else if(methodName.equals("addaddress"))
			{
				System.out.println(url);

				// Expects thirteen values. For example, str[8] is sent as zip and str[12] as
				// action.
				request.addProperty("fname", str[0]);
				request.addProperty("lname", str[1]);
				request.addProperty("email", str[2]);
				request.addProperty("mobile", str[3]);
				request.addProperty("address", str[4]);
				request.addProperty("country", str[5]);
				request.addProperty("state", str[6]);
				request.addProperty("city", str[7]);
				request.addProperty("zip", str[8]);
				request.addProperty("uid", str[9]);
				request.addProperty("countryid", str[10]);
				request.addProperty("country_code", str[11]);
				request.addProperty("action", str[12]);
                				Log.d("args",""+str);
			}
			else if(methodName.equals("getaddressbook"))
			{
				System.out.println(url);

				request.addProperty("email", str[0]);
				Log.d("args",""+str);

			}
			else if(methodName.equals("getUserAddress"))
			{
				System.out.println(url);

				request.addProperty("AddressId", str[0]);
				request.addProperty("Mode", str[1]);
				Log.d("args",""+str);

			}
			else if(methodName.equals("editprofile"))
			{
				System.out.println(url);

				request.addProperty("name", str[0]);
				request.addProperty("mobile", str[1]);
				request.addProperty("email", str[2]);
				request.addProperty("dob", str[3]);
				request.addProperty("gender", str[4]);
				request.addProperty("uid", str[5]);
				Log.d("args",""+str);


			}
			else if(methodName.equals("Appcheckout"))
			{
				System.out.println(url);

				request.addProperty("data", str[0]);
				Log.d("args",""+str);


			}
			else if(methodName.equals("myorders"))
			{
				System.out.println(url);
				Log.d("loginid", str[0]);
				request.addProperty("loginid",str[0]);
			}
			else if(methodName.equals("payresponse"))
			{
				System.out.println(url);
				Log.d("data",str[0]);
				request.addProperty("data",str[0]);
			}
			else if(methodName.equals("enquiry"))
			{
				request.addProperty("data", str[0]);
				System.out.println(url);

			}
			else if (methodName.equals("getproductdetail"))
			{
				request.addProperty("productid",str[0]);
				request.addProperty("userid",str[1]);
				Log.d("args[0]",str[0]);
				System.out.println(url);

			}
			else if(methodName.equals("ProductGalleryBindAndroid"))
			{

				// Expects eighteen values, str[0] to str[17], each sent under its filter name in
				// this fixed order.
				request.addProperty("uid", str[0]);
				request.addProperty("Menu", str[1]);
				request.addProperty("family", str[2]);
				request.addProperty("metal",str[3] );
				request.addProperty("metalcolor",str[4]);
				request.addProperty("gemstones",str[5]);
				request.addProperty("stonecolor",str[6]);
				request.addProperty("shape",str[7]);
				request.addProperty("brthmonth",str[8]);
				request.addProperty("Location",str[9]);
				request.addProperty("sort",str[10]);
				request.addProperty("pricefrom",str[11]);
				request.addProperty("to",str[12]);
				request.addProperty("pmin",str[13]);
				request.addProperty("pmax",str[14]);
				request.addProperty("stock",str[15]);
				request.addProperty("stonesetting",str[16]);
				request.addProperty("stonesize",str[17]);

				Log.d("uid", str[0]);
				Log.d("Menu", str[1]);
				Log.d("family", str[2]);
				Log.d("metal",str[3] );
				Log.d("metalcolor",str[4]);
				Log.d("gemstones",str[5]);
				Log.d("stonecolor",str[6]);
				Log.d("shape",str[7]);
				Log.d("brthmonth",str[8]);
				Log.d("Location",str[9]);
				Log.d("sort",str[10]);
				Log.d("pricefrom",str[11]);
				Log.d("to",str[12]);
				Log.d("pmin",str[13]);
				Log.d("pmax",str[14]);
				Log.d("stock",str[15]);
				Log.d("stonesetting", str[16]);
				Log.d("size", str[17]);


			}
			else if (methodName.equals("RegisterUser"))
			{
				System.out.println(url);


				// Expects thirteen values. action comes first, and state is the last one, at
				// str[12], after playerid.
				request.addProperty("action",str[0] );
				request.addProperty("loginid",str[1]);
                request.addProperty("pwd",str[2] );
                request.addProperty("CompName", str[3]);
                request.addProperty("ContactPerson",str[4] );
                request.addProperty("mobile",str[5] );
                request.addProperty("address", str[6]);
                request.addProperty("city", str[7]);
                request.addProperty("country", str[8]);
                request.addProperty("username",str[9]);
                request.addProperty("deviceid",str[10] );
                request.addProperty("playerid", str[11]);
				request.addProperty("state",str[12] );

                Log.d("args",""+str);


            }


			// Called only after every property is added, so the envelope wraps the complete
			// request.
			SetEnvelope();
			try {
				// Blocking network round trip. On Android's main thread this throws
				// NetworkOnMainThreadException, which is then returned as text.
				androidHttpTransport.call(SOAP_ACTION, envelope);


				// getResponse yields the first value in the reply body. A SOAP fault reply throws
				// here instead and reaches the catch below.
				String res =  envelope.getResponse().toString();



				Log.d("result",""+res);
				return res;
			}

			catch (Exception e) {
				// Transport, HTTP or fault errors are returned as their text.
				return (e.toString());
			}
		} catch (Exception e) {
			// Covers building the request itself, for example a missing positional argument.
			return (e.toString());
		}
	}
}
