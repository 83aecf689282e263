package com.sg.synefen.gameLogic.data.record;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Save slots: each record number is one local file ("save/record<n>.dat"). A record is written
 * whole by its RecordWriter and read back whole by its RecordReader.
 */
public class GRecord {

	public interface RecordWriter {
		void write(DataOutputStream dos) throws IOException;
	}

	public interface RecordReader {
		void read(DataInputStream dis) throws IOException;
	}

	/**
	 * Slots used here are 0 for game data, 1 for achievements and 2 for daily data.
	 */
	private static FileHandle getFile(int slot) {
		return Gdx.files.local("save/record" + slot + ".dat");
	}

	/**
	 * Writes the record into memory first, so a failing writer leaves the old file as it was.
	 */
	public static void writeRecord(int slot, RecordWriter data) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			data.write(dos);
			dos.flush();
			// false replaces the file rather than appending to it.
			getFile(slot).writeBytes(bos.toByteArray(), false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false when the slot has never been written or cannot be read.
	 */
	public static boolean readRecord(int slot, RecordReader data) {
		FileHandle file = getFile(slot);
		if (!file.exists()) {
			return false;
		}
		try {
			byte[] bytes = file.readBytes();
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(bytes));
			data.read(dis);
			dis.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
