/*
 * Checks RelationKeyDAO against the test database: keys are looked up by app id, updated by key
 * id, deleted by app id, and matched word by word in comma-framed relation text. Rows are seeded
 * either through the DAO or with plain SQL, and results are read back through the DAO or straight
 * from the table.
 */
package com.belvitro.iqoo.console.dao.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belvitro.iqoo.console.dao.DaoTestSupport;
import com.belvitro.iqoo.console.dao.appinfo.AppInfo;

import org.junit.Test;

public class RelationKeyDAOTest extends DaoTestSupport {

	private final RelationKeyDAO dao = dao(RelationKeyDAO.class);

	/**
	 * Builds a key holding only an app id and a relation; the lookups below pass a null relation
	 * and still find the row by its app id.
	 */
	private static RelationKey key(Long appId, String relation) {
		RelationKey key = new RelationKey();
		key.setAppInfo(new AppInfo());
		key.getAppInfo().setId(appId);
		key.setRelation(relation);
		return key;
	}

	@Test
	public void addsReadsAndUpdatesAnAppsKey() throws Exception {
		long app = app("天气", 0);
		RelationKey key = key(app, ",天气,预报,");
		tx(() -> {
			dao.addRelationKey(key);
			return null;
		});
		assertTrue(tx(() -> dao.isAdded(key(app, null))));
		assertFalse(tx(() -> dao.isAdded(key(app + 1, null))));

		RelationKey read = tx(() -> dao.getRelationKey(key(app, null)));
		assertEquals(key.getId(), read.getId());
		assertEquals(",天气,预报,", read.getRelation());
		assertNull(tx(() -> dao.getRelationKey(key(app + 1, null))));

		RelationKey changed = key(app, ",天气,");
		changed.setId(read.getId());
		tx(() -> {
			dao.updateRelationKey(changed);
			return null;
		});
		// Only one row exists, so the single-value query finds exactly one, and its text is now
		// the updated relation.
		assertEquals(",天气,", jdbc.queryForObject("select relation from t_search_word_relation", String.class));
	}

	@Test
	public void deletesAnAppsKeys() throws Exception {
		jdbc.update("insert into t_search_word_relation(app_id, relation) values (1, ',a,'), (1, ',b,'), (2, ',c,')");
		tx(() -> {
			dao.deleteRelationKey(key(1L, null));
			// A null app id matches nothing: only app 2's row is left, so the count is 1.
			dao.deleteRelationKey(key(null, null));
			return null;
		});
		assertEquals(1, count("t_search_word_relation"));
	}

	@Test
	public void findsAWordOnlyBetweenCommas() throws Exception {
		jdbc.update("insert into t_search_word_relation(app_id, relation) values (1, ',x,天气,')");
		// Spaces around the word are ignored.
		assertTrue(tx(() -> dao.checkRelationKey(key(null, " 天气 "))));
		// Part of a word, such as its first character alone, is not found, and neither is blank
		// input.
		assertFalse(tx(() -> dao.checkRelationKey(key(null, "天"))));
		assertFalse(tx(() -> dao.checkRelationKey(key(null, " "))));
	}
}
