/*
 * Prints tab-separated equipment and magic-item tables from a JSON rendering of the 5e reference
 * text. main first reads the equipment JSON from a local file and prints the adventuring gear,
 * tools and trade goods tables. It then downloads the magic-item JSON and prints each item's name
 * with its rarity and whether it needs attunement. Both parts walk nested JsonObjects by heading
 * names, so a change in the JSON layout shows up as a NullPointerException or
 * IllegalStateException.
 */
package jc.games.penandpaper.dnd.dnd5e.siteripper.github;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import jc.lib.io.net.url.JcUUrl;
import jc.lib.lang.JcUFileIO;
import jc.lib.lang.string.JcUString;

public class EquipmentListRipper {
	public static final String	URL					= "https://raw.githubusercontent.com/example-user/dnd-5e-srd/master/json/04%20equipment.json";
	// -DURL_MAGIC_ITEMS=<address> points the download elsewhere, e.g. at the stand-in in stubs/.
	public static final String	URL_MAGIC_ITEMS		= System.getProperty("URL_MAGIC_ITEMS", "https://raw.githubusercontent.com/example-user/dnd-5e-srd/master/json/10%20magic%20items.json");
	/**
	 * Relative path, resolved against the working directory.
	 */
	public static final String	FILE				= "test/DnD5e Equipment.json";
	public static void main(String[] args) throws IOException {
		// Equipment runs first, so an exception there ends the program before the download starts.
		downloadEquipment();
		downloadMagicItems();
	}
	private static void downloadMagicItems() throws IOException {
		System.out.println("Downloading...");
		String text = JcUUrl.downloadString(URL_MAGIC_ITEMS);
		JsonParser jp = new JsonParser();
		JsonObject je = jp.parse(text).getAsJsonObject();
		JsonObject magicItems = je.get("Magic Items").getAsJsonObject();
		System.out.println("Items:");
		for (Map.Entry<String, JsonElement> e : magicItems.entrySet()) {
			// Each row starts with the name and a literal true column. Rarity and attunement are
			// appended only when content text is found, so rows have either two or four columns.
			System.out.print(e.getKey() + "\t"+true);
			String content = getContent(e.getValue());
			if (JcUString.isValid(content)) {
				String rarity = getRarity(content);
				// Prints "yes" or an empty column, based on a plain text search of the first
				// content string.
				String needsAttunement = content.toLowerCase().contains("requires attunement")?"yes":"";
				System.out.print("\t"+rarity + "\t"+needsAttunement);
			}
			System.out.println();
		}
	}
	/**
	 * Returns the first entry of the item's content array only when it is a plain value. It
	 * returns null if the value is not an object, has no content array, has an empty array, or has
	 * an object as its first entry. A first entry that getAsString rejects, such as a nested
	 * array, is printed to stderr and also yields null.
	 */
	private static String getContent(JsonElement pValue) {
		if (!pValue.isJsonObject())return null;
		JsonObject obj = pValue.getAsJsonObject();
		if (!obj.has("content"))return null;
		JsonElement cont = obj.get("content");
		if (!cont.isJsonArray())return null;
		JsonArray arr = cont.getAsJsonArray();
		if (arr.size()<1)return null;
		JsonElement item = arr.get(0);
		if (item == null)return null;
		if (item.isJsonObject())return null;
		try {
			return item.getAsString();
		} catch (Exception e) {
			System.err.println("For " +item);
			e.printStackTrace();
			return null;
		}
	}
	private static String getRarity(String pContent) {
		if(pContent == null)return null;
		// Order matters because contains matches substrings. "Wondrous item, uncommon" also
		// contains "common", but "uncommon" is tested first and returned. Likewise "very rare" is
		// tested before "rare".
		String[] arr = {"artifact", "legendary", "very rare", "rare", "uncommon", "common"};
		String test = pContent.toLowerCase();
		for (String t : arr) {
			if (test.contains(t))return t;
		}
		return null;
	}
	private static void downloadEquipment() throws IOException {
		String text = JcUFileIO.readString(new File(FILE));
		JsonParser jp = new JsonParser();
		JsonElement je = jp.parse(text);
		JsonObject equipment = je.getAsJsonObject().get("Equipment").getAsJsonObject();
		
		System.out.println("\nAdventuring Gear");
		print(equipment, "Adventuring Gear", "Adventuring Gear", "table");

		// The tools table sits one level deeper than the others: it is the table of the first
		// object in the content array under Tools > Tools.
		JsonObject toolsContent = equipment
				.getAsJsonObject("Tools")
				.getAsJsonObject("Tools")
				.getAsJsonArray("content").get(0).getAsJsonObject()
				.getAsJsonObject("table");
		
		System.out.println("\nTool");
		print(toolsContent);
		
		System.out.println("\nTrade Good");
		print(equipment, "Trade Goods", "Trade Goods", "table");

	}
	/**
	 * Follows pJsonPath key by key from pEquipment. It then prints one row per Item (or Goods)
	 * entry, with Cost and, if present, Weight at the same index. Cost and Weight need at least as
	 * many entries as Item.
	 */
	private static void print(JsonObject pEquipment, String... pJsonPath) {
		JsonObject current = pEquipment;
		for(String path : pJsonPath) {
			try {
				current = current.get(path).getAsJsonObject();
			} catch (Exception e) {
				// Flushes stdout first so the error line lands after the rows already printed,
				// then rethrows.
				System.out.flush();
				System.err.println("Error while resolving property ["+path+"] in "+current);
				throw e;
			}
		}
		
		JsonElement itemObj = current.get("Item");
		// The trade goods table names its first column Goods rather than Item.
		if (itemObj == null)itemObj = current.get("Goods");
		JsonArray item = itemObj.getAsJsonArray();
				
		JsonArray cost = current.get("Cost").getAsJsonArray();
		JsonElement weightObj = current.get("Weight");
		JsonArray weight = weightObj==null?null:weightObj.getAsJsonArray();
		
		for (int j=0; j<item.size();j++)  {
			System.out.print(item.get(j).getAsString());
			System.out.print("\t");
			System.out.print(cost.get(j).getAsString());
			if (weight != null) {
				System.out.print("\t");
				System.out.print(weight.get(j).getAsString());
			}
			System.out.println();
		}
	}
}
