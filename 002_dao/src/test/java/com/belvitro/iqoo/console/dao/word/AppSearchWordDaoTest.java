/*
 * Tests AppSearchWordDao on t_search_app rows, each of which names an app by appId. The tests
 * cover adding one entry or a list, counting, paged listing in insertion order or sorted by a
 * given column, deleting by one id or several, and a no-argument list that joins in each app's
 * name and icon.
 */
package com.belvitro.iqoo.console.dao.word;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.belvitro.iqoo.common.page.PageVO;
import com.belvitro.iqoo.console.dao.DaoTestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AppSearchWordDaoTest extends DaoTestSupport {

	private final AppSearchWordDao dao = dao(AppSearchWordDao.class);

	private static AppSearchWord word(long appId) {
		AppSearchWord word = new AppSearchWord();
		word.setAppId(appId);
		return word;
	}

	private List<Long> appIds(List<AppSearchWord> words) {
		List<Long> ids = new ArrayList<Long>();
		for (AppSearchWord word : words) {
			ids.add(word.getAppId());
		}
		return ids;
	}

	@Test
	public void addsOneOrAListAndCountsThem() throws Exception {
		tx(() -> {
			dao.addAppSearchWord(word(3));
			// The null entry in the list is skipped, so three rows are added. A null filter lists
			// them in insertion order: 3, 1, 2.
			dao.addAppSearchWord(Arrays.asList(word(1), null, word(2)));
			return null;
		});
		assertEquals(3, (int) tx(() -> dao.count(null, null)));
		assertEquals(Arrays.asList(3L, 1L, 2L), appIds(tx(() -> dao.list(null, null))));
	}

	@Test
	public void listsPagedAndPagedInOrder() throws Exception {
		jdbc.update("insert into t_search_app(appId) values (5), (3), (4), (1), (2)");
		PageVO page = new PageVO();
		page.setCurrentPageNum(2);
		page.setNumPerPage(2);
		// Page 2 of size 2 in insertion order (5, 3, 4, 1, 2) is 4, 1. Ordered by appId (1 to 5),
		// the same page is 3, 4.
		assertEquals(Arrays.asList(4L, 1L), appIds(tx(() -> dao.list(null, null, page))));
		assertEquals(Arrays.asList(3L, 4L), appIds(tx(() -> dao.list(null, null, page, "appId"))));
	}

	@Test
	public void deletesOneOrSeveral() throws Exception {
		jdbc.update("insert into t_search_app(id, appId) values (1, 5), (2, 3), (3, 4)");
		tx(() -> {
			dao.delete(2);
			dao.delete(new Integer[] { 1, 3 });
			return null;
		});
		assertEquals(0, count("t_search_app"));
	}

	@Test
	public void readsTheSearchedAppsNamesIconsAndIds() throws Exception {
		long weather = insert("insert into t_app_info(appCnName, appIcon) values ('天气', 'weather.png')");
		jdbc.update("insert into t_search_app(appId) values (?), (?)", weather, weather + 100);
		// Each row is an Object array of name, icon and app id. The entry whose appId has no
		// t_app_info row is left out.
		List<?> rows = tx(() -> dao.list());
		assertEquals(1, rows.size());
		assertArrayEquals(new Object[] { "天气", "weather.png", weather }, (Object[]) rows.get(0));
	}
}
