/*
 * Turns the comma-joined floor reply fields of each ReviewModel into a list of ReplyModel set on
 * that review, and keeps the reviews in their input order.
 */
package com.miremex.library;

import com.miremex.library.model.ReplyModel;
import com.miremex.library.model.ReviewModel;

import java.util.ArrayList;

public class ReviewReplyBuilder {

	public static ArrayList<ReviewModel> buildReplyLists(
			ArrayList<ReviewModel> tempReviews) {
		// Null or empty input is returned as is, so a caller can get null back.
		if (null == tempReviews || tempReviews.size() == 0) {
			return tempReviews;
		}

		ArrayList<ReviewModel> reviews = new ArrayList<>();

		for (ReviewModel review : tempReviews) {
			// A review whose floor ID is blank after trimming gets no reply list but is still
			// added.
			if (!"".equals(review.getFloorReviewID().trim())) {
				int i;
				ArrayList<ReplyModel> rList = new ArrayList<>();
				if (review.getFloorReviewID().contains(",")) {
					String[] floorTempReviewID = review.getFloorReviewID().split(
							",");
					// Each parallel field needs at least as many comma parts as the IDs, or
					// indexing at i throws; contents use their own delimiter with limit -1, so
					// trailing empty replies keep their slot.
					String[] floorTempUserID = review.getFloorUserID().split(",");
					String[] floorTempUserName = review.getFloorUserName().split(
							",");
					String[] floorTempNickname = review.getFloorNickname().split(
							",");
					String[] floorTempReviewContent = review
							.getFloorReviewContent().split("\\|\\|biyabi\\|\\|", -1);

					for (i = 0; i < floorTempReviewID.length; i++) {
						LogUtils.logInfo("FloorReviewContent()",
								floorTempReviewContent[i]);
						// Split replies get "0" for both good and bad counts, while a single reply
						// keeps the review's floor values.
						rList.add(new ReplyModel(floorTempReviewID[i],
								floorTempUserID[i], floorTempUserName[i],
								floorTempNickname[i], floorTempReviewContent[i],
								"0", "0"));
					}
				} else {
					String floorTempReviewID = review.getFloorReviewID();
					String floorTempUserID = review.getFloorUserID();
					String floorTempUserName = review.getFloorUserName();
					String floorTempNickname = review.getFloorNickname();
					String floorTempReviewContent = review
							.getFloorReviewContent();
					String floorIsGood = review.getFloorIsGood();
					String floorIsBad = review.getFloorIsBad();

					rList.add(new ReplyModel(floorTempReviewID, floorTempUserID,
							floorTempUserName, floorTempNickname,
							floorTempReviewContent, floorIsGood, floorIsBad));
				}

				review.setReplyList(rList);
			}
			reviews.add(review);
		}
		return reviews;
	}

}
