/*
 * Checks AppTypeDAO's type tree, where parentId 0 marks a top-level type and status '0' an active
 * one: listing by level and status, ordering, inserts that shift their siblings, moves between
 * parents, status switches down a subtree, icons, and a second type table that one method
 * replaces. Types are seeded through the type helper with an explicit parent, order and status,
 * then checked as raw rows, so typeStatus reads back as a one-character String and typeOrder and
 * parentId as Integer.
 */
package com.belvitro.iqoo.console.dao.apptype;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.belvitro.iqoo.console.business.search.xml.vo.CateVO;
import com.belvitro.iqoo.console.dao.DaoTestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class AppTypeDAOTest extends DaoTestSupport {

	private final AppTypeDAO dao = dao(AppTypeDAO.class);

	/**
	 * Status is stored as a one-character string and the icon is derived from the name; parentId
	 * may be null, which setsNullParentsToZero needs.
	 */
	private int type(String name, Integer parentId, int order, char status) {
		return (int) insert("insert into t_app_type(typeName, parentId, typeOrder, typeStatus, typeIcon) values (?, ?, ?, ?, ?)",
				name, parentId, order, String.valueOf(status), name + ".png");
	}

	private List<String> names(List<AppType> types) {
		List<String> names = new ArrayList<String>();
		for (AppType type : types) {
			names.add(type.getTypeName());
		}
		return names;
	}

	/**
	 * A raw row shows the columns as stored, independent of how the DAO maps them.
	 */
	private Map<String, Object> row(int id) {
		return jdbc.queryForMap("select * from t_app_type where id = ?", id);
	}

	/**
	 * A new type as a form would give it: status '0', with no id or order, so save and update
	 * decide the order.
	 */
	private AppType form(String name, int parentId) {
		AppType type = new AppType();
		type.setTypeName(name);
		type.setParentId(parentId);
		type.setTypeStatus('0');
		return type;
	}

	@Test
	public void listsTopLevelLeafAndActiveChildTypes() throws Exception {
		int soft = type("软件", 0, 2, '0');
		int game = type("游戏", 0, 1, '0');
		type("旧版", game, 2, '1');
		type("休闲", game, 1, '0');

		// findAllType lists only parentId-0 types, ascending by typeOrder, so order 1 comes before
		// order 2.
		assertEquals(Arrays.asList("游戏", "软件"), names(tx(() -> dao.findAllType())));
		// The status-'1' child is dropped from both child listings.
		assertEquals(Arrays.asList("休闲"), names(tx(() -> dao.findSubType(game))));
		assertEquals(Arrays.asList("休闲"), names(tx(() -> dao.findAllSubType(game))));
		// findAllSelType gives the types without children, the status-'1' one included, and leaves
		// out the parent type.
		assertEquals(Arrays.asList("软件", "旧版", "休闲"), names(tx(() -> dao.findAllSelType())));
		// A type with no children gives an empty list, not null.
		assertEquals(0, tx(() -> dao.findSubType(soft)).size());
	}

	@Test
	public void readsAPropertyByPathAndRefusesAnyOtherText() throws Exception {
		int game = type("游戏", 0, 1, '0');
		int casual = type("休闲", game, 1, '0');
		assertEquals("休闲", tx(() -> dao.findPropertyById("typeName", casual)));
		// parentType.id follows the parent link, so the result is the parent's Integer id.
		assertEquals(game, tx(() -> dao.findPropertyById("parentType.id", casual)));
		// Only dot-separated property names pass; spaces, doubled or trailing dots, empty and null
		// are each refused with IllegalArgumentException, which tx rethrows unchanged.
		for (String bad : new String[] { "typeName from AppType where 1=1 or id", "parentType..id", "typeName.", "", null }) {
			try {
				tx(() -> dao.findPropertyById(bad, casual));
				fail("refused: " + bad);
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	@Test
	public void findsATypeByIdBothWays() throws Exception {
		int game = type("游戏", 0, 1, '0');
		assertEquals("游戏", tx(() -> dao.findById(game).getTypeName()));
		assertEquals("游戏", tx(() -> dao.findAppTypeById(game)).getTypeName());
		// With one row in the table, game + 1 has no row, and findAppTypeById gives null.
		assertNull(tx(() -> dao.findAppTypeById(game + 1)));
	}

	@Test
	public void savesATopLevelTypeAndAChildAfterTheLastOnes() throws Exception {
		int game = type("游戏", 0, 1, '0');
		type("软件", 0, 2, '0');
		type("休闲", game, 1, '0');
		type("停用", game, 5, '1');

		AppType top = form("主题", 0);
		tx(() -> dao.save(top));
		AppType child = form("棋牌", game);
		tx(() -> dao.save(child));

		// The existing top-level orders are 1 and 2, so the new type gets the last order plus one:
		// 3.
		assertEquals(3, row(top.getId()).get("typeOrder"));
		assertEquals(0, row(top.getId()).get("parentId"));
		// disabled children do not count for the last order
		assertEquals(2, row(child.getId()).get("typeOrder"));
		assertEquals(game, row(child.getId()).get("parentId"));
	}

	@Test
	public void savesBeforeOrAfterAReferenceTypeShiftingTheOthers() throws Exception {
		int game = type("游戏", 0, 1, '0');
		int a = type("a", game, 1, '0');
		int b = type("b", game, 2, '0');
		int c = type("c", game, 3, '0');

		AppType after = form("after b", game);
		// Ref_sortorder takes the reference type's id, and index 1 places the new type right after
		// it: it gets b's order plus one, 3, c moves from 3 to 4 and b keeps 2.
		after.setRef_sortorder(b);
		after.setIndex(1);
		tx(() -> dao.save(after));
		assertEquals(3, row(after.getId()).get("typeOrder"));
		assertEquals(4, row(c).get("typeOrder"));
		assertEquals(2, row(b).get("typeOrder"));

		AppType before = form("before a", game);
		// Index 2 places it before: the new type takes a's order 1 and every sibling from 1 up
		// moves one, so a goes to 2 and c from 4 to 5.
		before.setRef_sortorder(a);
		before.setIndex(2);
		tx(() -> dao.save(before));
		assertEquals(1, row(before.getId()).get("typeOrder"));
		assertEquals(2, row(a).get("typeOrder"));
		assertEquals(5, row(c).get("typeOrder"));
	}

	@Test
	public void updatesATypeMovingItToAnotherParent() throws Exception {
		int game = type("游戏", 0, 1, '0');
		int soft = type("软件", 0, 2, '0');
		type("工具", soft, 1, '0');
		int casual = type("休闲", game, 1, '0');

		AppType moved = form("休闲娱乐", soft);
		moved.setId(casual);
		// This order is not kept: moving under the parent with one child at order 1 appends the
		// type after it, at 2.
		moved.setTypeOrder(1);
		tx(() -> dao.update(moved));

		Map<String, Object> row = row(casual);
		assertEquals(soft, row.get("parentId"));
		assertEquals(2, row.get("typeOrder"));
		assertEquals("休闲娱乐", row.get("typeName"));
	}

	@Test
	public void deletesAType() throws Exception {
		int game = type("游戏", 0, 1, '0');
		tx(() -> dao.delete(game));
		assertEquals(0, count("t_app_type"));
	}

	@Test
	public void switchesTheStatusDownTheSubtree() throws Exception {
		int game = type("游戏", 0, 1, '0');
		int casual = type("休闲", game, 1, '0');
		int puzzle = type("益智", casual, 1, '0');
		int soft = type("软件", 0, 2, '0');
		AppType off = form("游戏", 0);
		off.setId(game);
		off.setTypeStatus('1');
		tx(() -> dao.updateStatus(off));
		// Switching game to '1' reaches its grandchild too, while the unrelated top-level type
		// keeps '0'.
		assertEquals("1", row(casual).get("typeStatus"));
		assertEquals("1", row(puzzle).get("typeStatus"));
		assertEquals("0", row(soft).get("typeStatus"));

		// Switching back cascades the same way.
		off.setTypeStatus('0');
		tx(() -> dao.updateStatus(off));
		assertEquals("0", row(casual).get("typeStatus"));
		assertEquals("0", row(puzzle).get("typeStatus"));
	}

	@Test
	public void setsNullParentsToZero() throws Exception {
		// A null parentId goes in directly; updateAppTypeParentId turns it into 0, the top-level
		// value.
		int orphan = type("孤立", null, 1, '0');
		tx(() -> dao.updateAppTypeParentId());
		assertEquals(0, row(orphan).get("parentId"));
	}

	@Test
	public void listsAllTypesOrNullWhenNone() throws Exception {
		// With no types, getAppTypes gives null rather than the empty list findSubType gives.
		assertNull(tx(() -> dao.getAppTypes()));
		type("游戏", 0, 1, '0');
		assertEquals(1, tx(() -> dao.getAppTypes()).size());
	}

	@Test
	public void replacesTheBaiduTypesUnderGameAndSoft() throws Exception {
		// Explicit ids let the asserts below name the rows.
		jdbc.update("insert into t_baidu_type(id, parentId, typeName, typeOrder) values (5, 0, 'game', 1), (6, 0, '旧分类', 2)");
		CateVO action = new CateVO();
		action.setId(10);
		action.setName("动作");
		action.setType("game");
		CateVO tools = new CateVO();
		tools.setId(20);
		tools.setName("工具");
		tools.setType("soft");
		// Afterwards only the seeded game row and the two categories remain, under their own ids
		// 10 and 20; the game category hangs under row 5, while the soft one, with no matching
		// seeded row, ends with parentId 0.
		tx(() -> dao.updateBaiduType(Arrays.asList(action, tools)));

		assertEquals(Arrays.asList("game", "动作", "工具"), jdbc.queryForList("select typeName from t_baidu_type order by id", String.class));
		assertEquals(5, (int) jdbc.queryForObject("select parentId from t_baidu_type where id = 10", Integer.class));
		assertEquals(0, (int) jdbc.queryForObject("select parentId from t_baidu_type where id = 20", Integer.class));
	}

	@Test
	public void countsAndPagesAParentsChildren() throws Exception {
		int game = type("游戏", 0, 1, '0');
		type("b", game, 2, '0');
		type("a", game, 1, '1');
		type("软件", 0, 2, '0');
		// Only the parent id narrows this: the status-'1' child still counts although the form
		// carries status '0'.
		AppType parent = form(null, game);
		assertEquals(2, (int) tx(() -> dao.countAppTypes(parent)));
		// The first argument is a row offset: 0 gives both children by typeOrder and 1 skips the
		// first.
		assertEquals(Arrays.asList("a", "b"), names(tx(() -> dao.getAppTypesList(0, parent))));
		assertEquals(Arrays.asList("b"), names(tx(() -> dao.getAppTypesList(1, parent))));
	}

	@Test
	public void reordersByIdToOrderMap() throws Exception {
		int a = type("a", 0, 1, '0');
		int b = type("b", 0, 2, '0');
		Map<String, Integer> orders = new HashMap<String, Integer>();
		// Keys are type ids as strings and values the new orders; swapping 1 and 2 reverses
		// findAllType's list.
		orders.put(String.valueOf(a), 2);
		orders.put(String.valueOf(b), 1);
		tx(() -> dao.updateOrder(orders));
		assertEquals(Arrays.asList("b", "a"), names(tx(() -> dao.findAllType())));
	}

	@Test
	public void renamesAndReiconsAType() throws Exception {
		int game = type("游戏", 0, 1, '0');
		AppType both = new AppType();
		both.setId(game);
		both.setTypeName("手游");
		both.setTypeIcon("game2.png");
		tx(() -> dao.updateAppTypeName(both));
		assertEquals("手游", row(game).get("typeName"));
		assertEquals("game2.png", row(game).get("typeIcon"));

		// A null name or icon leaves that column unchanged, so the two partial updates end with
		// the second name and the third icon.
		AppType name = new AppType();
		name.setId(game);
		name.setTypeName("游戏");
		tx(() -> dao.updateAppTypeName(name));
		AppType icon = new AppType();
		icon.setId(game);
		icon.setTypeIcon("game3.png");
		tx(() -> dao.updateAppTypeName(icon));
		assertEquals("游戏", row(game).get("typeName"));
		assertEquals("game3.png", row(game).get("typeIcon"));
		assertEquals("game3.png", tx(() -> dao.getAppTypeIconById(game)));
	}

	@Test
	public void updatesATypeAndItsStatus() throws Exception {
		int game = type("游戏", 0, 1, '0');
		AppType changed = form("游戏中心", 0);
		changed.setId(game);
		changed.setTypeOrder(7);
		// updateAppType writes the given order 7 as it is, whereas the move through update above
		// recomputed the order.
		tx(() -> dao.updateAppType(changed));
		changed.setTypeStatus('1');
		tx(() -> dao.updateAppTypeStatus(changed));
		assertEquals(7, row(game).get("typeOrder"));
		assertEquals("1", row(game).get("typeStatus"));
	}

	@Test
	public void savesUpdatesAndReadsTypeIcons() throws Exception {
		int game = type("游戏", 0, 1, '0');
		// Before any save both readers give null, not an empty result.
		assertNull(tx(() -> dao.getTypeIcon(game)));
		assertNull(tx(() -> dao.getIcons(game)));
		AppType2 icons = new AppType2();
		icons.setId(game);
		icons.setTypeIcons(new String[] { "1.png", "2.png", null });
		tx(() -> dao.saveTypeIcons(icons));
		// Slots are positional: the second and third names replace icons 2 and 3, the third
		// filling the slot saved as null, and the first stays 1.png.
		icons.setIconsFileName(new String[] { "", "2b.png", "3b.png" });
		tx(() -> dao.updateAppType2ICons(icons));

		assertArrayEquals(new Object[] { "1.png", "2b.png", "3b.png" }, tx(() -> dao.getTypeIcon(game)));
		assertEquals(Arrays.asList("1.png", "2b.png", "3b.png"), tx(() -> dao.getIcons(game)));
	}

	@Test
	public void countsATypesApps() throws Exception {
		int game = type("游戏", 0, 1, '0');
		insert("insert into t_app_info(appCnName, apptype) values ('a', ?), ('b', ?), ('c', 0)", game, game);
		// Two apps have this type and one has apptype 0, so only the two are counted.
		assertEquals(2, tx(() -> dao.countAppsByAppTypeId(game)).intValue());
	}
}
