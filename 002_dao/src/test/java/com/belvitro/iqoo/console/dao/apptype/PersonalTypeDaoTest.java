/*
 * Tests PersonalTypeDao against rows in t_type_personal, which are inserted directly with a name,
 * an icon derived from the name, status '1', a tag and an order. Results are compared by type name
 * through the names helper, or read back with jdbc. The tests cover adding, filtered listing in
 * order, the two update forms, deletion together with the app links, and the highest order for a
 * tag.
 */
package com.belvitro.iqoo.console.dao.apptype;

import static org.junit.Assert.assertEquals;

import com.belvitro.iqoo.console.dao.DaoTestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class PersonalTypeDaoTest extends DaoTestSupport {

	private final PersonalTypeDao dao = dao(PersonalTypeDao.class);

	/**
	 * The icon is the name plus ".png". The update test relies on this to see that a blank update
	 * leaves the icon as it was.
	 */
	private int personal(String name, char tag, int order) {
		return (int) insert("insert into t_type_personal(name, icon, status, tag, orderSort) values (?, ?, '1', ?, ?)",
				name, name + ".png", String.valueOf(tag), order);
	}

	private List<String> names(List<PersonalType> types) {
		List<String> names = new ArrayList<String>();
		for (PersonalType type : types) {
			names.add(type.getName());
		}
		return names;
	}

	/**
	 * The test finds the added row by orderSort 3. It therefore assumes no other row in the table
	 * has that order.
	 */
	@Test
	public void addsAPersonalType() throws Exception {
		PersonalType type = new PersonalType();
		type.setName("上班族");
		type.setTag(PersonalTypeDao.DISPLAY);
		type.setOrder(3);
		type.setAddTime(new Date());
		tx(() -> dao.addPersonal(type));
		assertEquals("上班族", jdbc.queryForObject("select name from t_type_personal where orderSort = 3", String.class));
	}

	@Test
	public void listsAllOrByIdNameOrTagInOrder() throws Exception {
		int student = personal("学生", '1', 2);
		personal("白领", '1', 1);
		personal("老人", '0', 3);
		// With a null filter, every type comes back sorted by order ascending, whatever its tag:
		// 白领 (1), then 学生 (2), then 老人 (3).
		assertEquals(Arrays.asList("白领", "学生", "老人"), names(tx(() -> dao.list(null))));

		PersonalType byTag = new PersonalType();
		byTag.setTag('1');
		// Tag '1' leaves out 老人, which has tag '0', and keeps the order sort.
		assertEquals(Arrays.asList("白领", "学生"), names(tx(() -> dao.list(byTag))));
		PersonalType byId = new PersonalType();
		byId.setId(student);
		assertEquals(Arrays.asList("学生"), names(tx(() -> dao.list(byId))));
		PersonalType byName = new PersonalType();
		byName.setName("老人");
		assertEquals(Arrays.asList("老人"), names(tx(() -> dao.list(byName))));
	}

	@Test
	public void updatesOneOrManyKeepingBlankFields() throws Exception {
		int student = personal("学生", '1', 2);
		int worker = personal("白领", '1', 1);

		PersonalType one = new PersonalType();
		one.setId(student);
		one.setName(" ");
		one.setStatus('0');
		one.setOrder(9);
		// In the single-object form, the blank name " " and the unset icon leave the stored values
		// in place, while status '0' is written.
		tx(() -> dao.updatePersonal(one));
		Map<String, Object> row = jdbc.queryForMap("select * from t_type_personal where id = ?", student);
		assertEquals("学生", row.get("name"));
		assertEquals("学生.png", row.get("icon"));
		assertEquals("0", row.get("status"));
		// the single form leaves the order
		assertEquals(2, row.get("orderSort"));

		PersonalType first = new PersonalType();
		first.setId(student);
		first.setOrder(1);
		PersonalType second = new PersonalType();
		second.setId(worker);
		second.setOrder(2);
		second.setIcon("worker.png");
		// In the list form, each order is written, as is any icon that is set. The new orders 1
		// and 2 swap the listing to 学生 before 白领.
		tx(() -> dao.updatePersonal(Arrays.asList(first, second)));
		assertEquals(Arrays.asList("学生", "白领"), names(tx(() -> dao.list(null))));
		assertEquals("worker.png", jdbc.queryForObject("select icon from t_type_personal where id = ?", String.class, worker));
	}

	@Test
	public void deletesTypesWithTheirAppLinks() throws Exception {
		int student = personal("学生", '1', 2);
		int worker = personal("白领", '1', 1);
		insert("insert into t_type_personal_app(type_id, app_id) values (?, 1), (?, 2), (?, 1)", student, student, worker);
		// The student type and both of its link rows are removed. The worker type and its one link
		// stay. The null id in the array does not cause a failure.
		tx(() -> dao.deletePersonalType(new Integer[] { student, null }));
		assertEquals(1, count("t_type_personal"));
		assertEquals(1, count("t_type_personal_app"));
	}

	/**
	 * getCurShowOrder returns the highest order among the types with the given tag, and 0 when no
	 * type has that tag. Here DISPLAY returns the tag '1' maximum (4), and UNDISPLAY the tag '0'
	 * maximum (7).
	 */
	@Test
	public void givesTheHighestOrderOfATag() throws Exception {
		personal("学生", '1', 2);
		personal("白领", '1', 4);
		assertEquals(0, (int) tx(() -> dao.getCurShowOrder(PersonalTypeDao.UNDISPLAY)));
		personal("老人", '0', 7);
		assertEquals(4, (int) tx(() -> dao.getCurShowOrder(PersonalTypeDao.DISPLAY)));
		assertEquals(7, (int) tx(() -> dao.getCurShowOrder(PersonalTypeDao.UNDISPLAY)));
	}
}
