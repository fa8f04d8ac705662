/* Stand-in for the application platform (EOS): reads and writes a BLOB column as a byte array. */
package com.peldelia.das.entity.impl.lob.type;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public class BlobByteArrayType {

	public Object nullSafeGet(ResultSet rs, String[] names, Object owner) throws SQLException {
		return rs.getBytes(names[0]);
	}

	public void nullSafeSet(PreparedStatement ps, Object value, int index) throws SQLException {
		if (value == null) {
			ps.setNull(index, Types.BLOB);
		} else {
			ps.setBytes(index, (byte[]) value);
		}
	}
}
