package com.telreren;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Spinner;

import java.time.LocalDate;
import java.time.Period;

import org.junit.Test;

public class ProfileTest extends ServerTest {

	private static String text(Profile p, int id) {
		return ((EditText) p.findViewById(id)).getText().toString();
	}

	private static String spinner(Profile p, int id) {
		return ((Spinner) p.findViewById(id)).getSelectedItem().toString();
	}

	@Test
	public void personalInfoShowsTheMember() throws Exception {
		Profile p = openProfile();
		assertEquals("Anna Silva", text(p, R.id.etname));
		assertEquals("demo", text(p, R.id.etusername));
		assertEquals("10001", text(p, R.id.etMemNo));
		assertEquals(String.valueOf(Period.between(LocalDate.of(1990, 5, 14), LocalDate.now()).getYears()),
				text(p, R.id.etage));
		assertEquals("1990-05-14", text(p, R.id.etdob));
		assertEquals("0771234567", text(p, R.id.etmobile));
		assertEquals("12 Lake Road, Springfield", text(p, R.id.etaddress));
		assertEquals("2027-12-31", text(p, R.id.expirydate));
		assertEquals("anna.silva@example.com", text(p, R.id.etemail));
		assertEquals("FEMALE", spinner(p, R.id.gender));
		assertEquals("PLATINUM", spinner(p, R.id.packages));
		assertEquals("MARRIED", spinner(p, R.id.status));
	}
}
