/*
 * Holds a creature's stat block with every value kept as text, before any conversion to numbers.
 * It moves the block to and from a binary stream as eleven modified-UTF strings in a fixed order,
 * so saveTo and readFrom must list the fields identically.
 */
package jc.games.penandpaper.dnd.dnd5e.siteripper.aidedd.logic;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;

public class RawMonster implements Serializable {
	private static final long	serialVersionUID	= 6995455660671306450L;
	public String				name;
	public String				type;
	public String				armorClass;
	public String				hitPoints;
	public String				speed;
	public String				strength;
	public String				dexterity;
	public String				constitution;
	public String				intelligence;
	public String				wisdom;
	public String				charisma;

	/**
	 * Reads the eleven strings in the order saveTo writes them. Unlike Monster, armor class, hit
	 * points and the scores are strings here, so the two stream layouts are not interchangeable.
	 */
	public static RawMonster readFrom(DataInputStream pDIS) throws IOException {
		final RawMonster ret = new RawMonster();
		ret.name = pDIS.readUTF();
		ret.type = pDIS.readUTF();
		ret.armorClass = pDIS.readUTF();
		ret.hitPoints = pDIS.readUTF();
		ret.speed = pDIS.readUTF();
		ret.strength = pDIS.readUTF();
		ret.dexterity = pDIS.readUTF();
		ret.constitution = pDIS.readUTF();
		ret.intelligence = pDIS.readUTF();
		ret.wisdom = pDIS.readUTF();
		ret.charisma = pDIS.readUTF();
		return ret;
	}

	public static RawMonster readFrom2(DataInputStream pDIS) throws IOException {
		final RawMonster ret = new RawMonster();

		return ret;
	}

	public void saveTo(DataOutputStream pDos) throws IOException {
		// Each writeUTF throws NullPointerException on a null field, so every field must be set,
		// even if only to an empty string.
		pDos.writeUTF(this.name);
		pDos.writeUTF(this.type);
		pDos.writeUTF(this.armorClass);
		pDos.writeUTF(this.hitPoints);
		pDos.writeUTF(this.speed);
		pDos.writeUTF(this.strength);
		pDos.writeUTF(this.dexterity);
		pDos.writeUTF(this.constitution);
		pDos.writeUTF(this.intelligence);
		pDos.writeUTF(this.wisdom);
		pDos.writeUTF(this.charisma);
	}

	@Override
	public String toString() {
		// The label reads "Monster", the same as in Monster.toString, so printed output alone does
		// not show which of the two types it came from.
		return "Monster [" + "name=" + name + "\n\t" + "type=" + type + "\n\t" + "armorClass=" + armorClass + "\n\t" + "hitPoints=" + hitPoints + "\n\t" + "speed=" + speed + "\n\t" + "strength=" + strength + "\n\t" + "dexterity=" + dexterity + "\n\t" + "constitution=" + constitution + "\n\t" + "intelligence=" + intelligence + "\n\t" + "wisdom=" + wisdom + "\n\t" + "charisma=" + charisma + "]";
	}
}
