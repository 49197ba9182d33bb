/*
 * Reads the asset with a pull parser and treats every start tag except config as a leaf whose
 * trimmed text goes to the matching setter; unknown tags are skipped. Any exception, such as a
 * missing asset or malformed XML, is printed and ends the reading, but the values already set are
 * kept. The package name, isThird, operator name and screen size are then set whether or not the
 * XML was read.
 */
package com.elnovex.parser;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Xml;

import com.elnovex.obj.OBJLaiyouxi;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/** Reads assets/zxsdk_config.xml and the phone's facts into an OBJLaiyouxi. */
public class ParserLaiyouxi {
	public static final String CONFIG = "zxsdk_config.xml";

	public static OBJLaiyouxi parserXML(Context context) {
		OBJLaiyouxi obj = new OBJLaiyouxi();
		try (InputStream in = context.getAssets().open(CONFIG)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				String name = parser.getName();
				// The root holds elements rather than text, so nextText would throw on it;
				// skipping it lets the loop go on to its children.
				if (name.equals("config")) {
					continue;
				}
				// nextText leaves the parser on the tag's end, so the loop's next call moves on to
				// the following element.
				String value = parser.nextText().trim();
				switch (name) {
				case "sdk_talkingdataId": obj.setSdk_talkingdataId(value); break;
				case "sdk_shareAppid": obj.setSdk_shareAppid(value); break;
				case "sdk_wxAppid": obj.setSdk_wxAppid(value); break;
				case "sdk_mmAppid": obj.setSdk_mmAppid(value); break;
				case "sdk_mmAppkey": obj.setSdk_mmAppkey(value); break;
				case "sdk_sp": obj.setSdk_sp(value); break;
				case "sdk_sp2": obj.setSdk_sp2(value); break;
				case "sdk_qdid": obj.setSdk_qdid(value); break;
				case "sdk_qdid2": obj.setSdk_qdid2(value); break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		obj.setSdk_isThird("0");
		obj.setApp_packageName(context.getPackageName());
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		obj.setPhone_providersName(String.valueOf(telephony.getSimOperatorName()));
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		obj.setPhone_widthPixels(metrics.widthPixels);
		obj.setPhone_heightPixels(metrics.heightPixels);
		return obj;
	}
}
