/*
 * Holds one creature's stat block, with armor class, hit points and the six ability scores as
 * numbers, and moves it to and from a binary stream. saveTo writes the fields in a fixed order
 * with DataOutputStream, and readFrom reads them back in that same order. A record written by one
 * is therefore read by the other. Changing the order or width of a field in only one of the two
 * methods shifts every later field.
 */
package jc.games.penandpaper.dnd.dnd5e.siteripper.aidedd.logic;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;

public class Monster implements Serializable {
	private static final long	serialVersionUID	= 6995455660671306450L;
	public String				name;
	public String				type;
	/**
	 * Byte fields hold -128..127 and take one byte each in the stream.
	 */
	public byte					armorClass;
	/**
	 * Stored as a short and written as two bytes, so hit points range from -32768 to 32767.
	 */
	public short				hitPoints;
	public String				speed;
	public byte					strength;
	public byte					dexterity;
	public byte					constitution;
	public byte					intelligence;
	public byte					wisdom;
	public byte					charisma;

	/**
	 * Reads one record in the layout saveTo writes: name and type as modified UTF, then armor
	 * class, hit points, speed and the six scores. It throws EOFException if the stream ends
	 * partway through a record.
	 */
	public static Monster readFrom(DataInputStream pDIS) throws IOException {
		final Monster ret = new Monster();
		ret.name = pDIS.readUTF();
		ret.type = pDIS.readUTF();
		ret.armorClass = pDIS.readByte();
		ret.hitPoints = pDIS.readShort();
		ret.speed = pDIS.readUTF();
		ret.strength = pDIS.readByte();
		ret.dexterity = pDIS.readByte();
		ret.constitution = pDIS.readByte();
		ret.intelligence = pDIS.readByte();
		ret.wisdom = pDIS.readByte();
		ret.charisma = pDIS.readByte();
		return ret;
	}

	public static Monster readFrom2(DataInputStream pDIS) throws IOException {
		final Monster ret = new Monster();

		return ret;
	}

	public void saveTo(DataOutputStream pDos) throws IOException {
		// writeUTF throws NullPointerException on a null string, so name, type and speed must be
		// set before saving.
		pDos.writeUTF(this.name);
		pDos.writeUTF(this.type);
		pDos.writeByte(this.armorClass);
		pDos.writeShort(this.hitPoints);
		pDos.writeUTF(this.speed);
		pDos.writeByte(this.strength);
		pDos.writeByte(this.dexterity);
		pDos.writeByte(this.constitution);
		pDos.writeByte(this.intelligence);
		pDos.writeByte(this.wisdom);
		pDos.writeByte(this.charisma);
	}

	@Override
	public String toString() {
		return "Monster [" + "name=" + name + "\n\t" + "type=" + type + "\n\t" + "armorClass=" + armorClass + "\n\t" + "hitPoints=" + hitPoints + "\n\t" + "speed=" + speed + "\n\t" + "strength=" + strength + "\n\t" + "dexterity=" + dexterity + "\n\t" + "constitution=" + constitution + "\n\t" + "intelligence=" + intelligence + "\n\t" + "wisdom=" + wisdom + "\n\t" + "charisma=" + charisma + "]";
	}

	public String toString_short() {
		// Gives a one-line summary with the scores joined by slashes in the order
		// STR/DEX/CON/INT/WIS/CHA, e.g. "Goblin (humanoid) AC=15 HP=7 spd=30 ft. 8/14/10/10/8/8".
		return name + " (" + type + ") AC=" + armorClass + " HP=" + hitPoints + " spd=" + speed + " " + strength + "/" + dexterity + "/" + constitution + "/" + intelligence + "/" + wisdom + "/" + charisma;
	}
}
